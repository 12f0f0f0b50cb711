/*
 * Reports what one gate recorded in a burst. The peak and signal flags come from the gate's save
 * settings, and the accessor factories build peak and signal readers over the shared acquisition,
 * keyed by the burst index and the gate index.
 */
package fr.m2m.acquire.captureapi.gate;

import fr.m2m.acquire.captureapi.AcquireAcquisition;
import fr.m2m.acquire.captureapi.dataaccess.PeakDataAccess;
import fr.m2m.acquire.captureapi.dataaccess.SignalDataAccess;
import fr.m2m.acquire.captureapi.model.IM2kData;
import fr.m2m.capture.review.dataAccess.IStandardPeakDataAccess;
import fr.m2m.capture.review.dataAccess.IStandardSignalDataAccess;
import fr.m2m.capture.review.gate.IGateRecording;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class AcquireGateRecording implements IGateRecording {

    private final IM2kData.IRafale.IParametresGeneraux.IPorte model;
    private final IM2kData.IRafale rafale;
    private final AcquireAcquisition acquisition;
    private final AcquireGate acqGate;
    public AcquireGateRecording(AcquireAcquisition acq, IM2kData.IRafale rafale, IM2kData.IRafale.IParametresGeneraux.IPorte model, AcquireGate acqGate) {
        this.model = model;
        this.rafale = rafale;
        this.acqGate = acqGate;
        this.acquisition = acq;
    }
    
    @Override
    public boolean hasPeak() {
        return model.getSaveAD();
    }

    @Override
    public IStandardPeakDataAccess createPeakDataAccess() {
        return new PeakDataAccess(acquisition, rafale.getIndex(), model.getIndex());
    }

    @Override
    public boolean hasSignal() {
        return model.getSaveAscan();
    }

    @Override
    public Set<Integer> getCompressionFactors() {
        // The rate is used as a power-of-two exponent only when compression is active, e.g. rate 3
        // gives factor 8; the returned set always holds exactly one value and cannot be modified.
        int compression = rafale.getParametresGeneraux().getTauxRedresse();
        Set<Integer> keySet = new HashSet<>();
        if (rafale.getParametresGeneraux().getCompressionActif()) {
            keySet.add((int) Math.pow(2, compression));
            
        } else {
            keySet.add(1); // We store it as a compression factor of 1
        }
        
        return Collections.unmodifiableSet(keySet);
    }

    @Override
    public IStandardSignalDataAccess createSignalDataAccess(int compressionFactor) {
        // The factor is passed through as given, along with the owning gate.
        return new SignalDataAccess(acquisition, rafale.getIndex(), model.getIndex(), acqGate, compressionFactor);
    }

}
