/*
 * Standard salvo that adds gates, a synchronizing gate and optional TOFD settings to the common
 * salvo behavior. Setting the models builds one gate per gate parameter of the burst, in the same
 * order, and links gates that declare a synchronization source. The TOFD settings are created on
 * first request from the first two gates.
 */
package fr.m2m.acquire.captureapi.salvo;

import fr.m2m.acquire.captureapi.AcquireAcquisition;
import fr.m2m.acquire.captureapi.gate.AcquireGate;
import fr.m2m.acquire.captureapi.model.IM2kData;
import fr.m2m.acquire.capturemodel.SalvoSweep;
import fr.m2m.capture.review.gate.IGate;
import fr.m2m.capture.review.salvo.ESalvoType;
import fr.m2m.capture.review.salvo.IStandardSalvo;
import fr.m2m.capture.review.salvo.ITofdSettings;
import fr.m2m.capture.review.transducer.ITransducer;

import java.util.ArrayList;
import java.util.List;

public class AcquireStandardSalvo extends AcquireSalvo
                implements IStandardSalvo
{
        ArrayList<IGate> listGates;
        AcquireTofdSettings tofd;
        IGate synchronizingGate = null;

        @Override
        public void setModels(AcquireAcquisition root, IM2kData rootAcquire, IM2kData.IRafale rafSource, SalvoSweep sweep, ITransducer transducer)
        {
                // The parent call must come first, because initStandard reads rafSource and root
                // stored by it.
                super.setModels(root, rootAcquire, rafSource, sweep, transducer);
                this.initStandard();
        }
        /**
         * Running it again replaces the gate list, but a synchronizing gate already chosen is kept
         * unless a new one is found.
         */
        private void initStandard() {
                this.listGates = new ArrayList<>();
                IM2kData.IRafale.IParametresGeneraux.IPorte[] tabPorte = this.rafSource.getParametresGeneraux().getPortes();

                // Create the gates
                for (int i = 0; i < tabPorte.length; i++) {
                        AcquireGate gate;
                        gate = new AcquireGate(this.root,tabPorte[i],this.rafSource);
                        this.listGates.add(gate);
                }

                // Search the synchronized gate
                int synchroGate = Integer.MAX_VALUE;
                for (int i = 0; i < tabPorte.length; i++) {
                        if (tabPorte[i].getSynchroStart() > 0) {
                                final int synchro = tabPorte[i].getSynchroStart()-1;
                                if (synchro < synchroGate) {
                                        this.synchronizingGate = this.listGates.get(synchro);
                                        synchroGate = synchro;
                                }
                                // An index beyond the gate count makes ArrayList.get throw
                                // IndexOutOfBoundsException.
                                this.listGates.get(i).setSynchronizingGate(this.listGates.get(synchro));
                        }
                }

        }


        @Override
        public List<IGate> getGates()
        {
                // Returns the list built in initStandard itself, not a copy, so changes made by
                // callers affect this salvo.
                return this.listGates;
        }

        @Override
        public IGate getSynchroGate()
        {
            return synchronizingGate;
        }

        @Override
        public ITofdSettings getTofdSettings()
        {
            // Built only when the model sweep holds a TOFD setting, and cached afterward.
            // Otherwise it returns null and rechecks on later calls. It needs at least one gate:
            // gate 0 is the lateral gate, and gate 1 is the back-wall gate or null if absent.
            if(this.tofd==null&&this.modelSweep.getTofdSetting()!=null)
            {

                IGate lateral = this.listGates.get(0);
                IGate backWall = null;
                if(this.listGates.size()>1)
                {
                    backWall = this.listGates.get(1);
                }
                this.tofd = new AcquireTofdSettings(this.modelSweep.getTofdSetting(),lateral,backWall);
            }
            return this.tofd;
        }

        @Override
        public IStandardSalvo asStandardSalvo()
        {
                return this;
        }
        @Override
        public ESalvoType type() {
            return ESalvoType.STANDARD;
        }


}
