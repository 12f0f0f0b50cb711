/*
 * Builds the IProbe and IWedge views of a Transducer model eagerly in setModel, then serves them
 * along with the model's name, frequency and reference code. The constructor index is used only
 * for the default name. setModel must be called before any getter, and calling it again rebuilds
 * the probe list and wedge from the new model.
 */
package fr.m2m.acquire.captureapi.transducer;

import fr.m2m.acquire.capturemodel.Transducer;
import fr.m2m.capture.review.ELang;
import fr.m2m.capture.review.transducer.ETransducerReference;
import fr.m2m.capture.review.transducer.IProbe;
import fr.m2m.capture.review.transducer.ITransducer;
import fr.m2m.capture.review.transducer.IWedge;

import java.util.ArrayList;
import java.util.List;

public class AcquireTransducer implements ITransducer {
	Transducer model;
	AcquireWedge wedge;
	ArrayList<IProbe> listProbe;
	private final int index;

	public AcquireTransducer(int index) {
		this.index = index;
	}
	public void setModel(Transducer trans) {
		this.model=trans;
		// A fresh list replaces any earlier one. One AcquireProbe is created per model probe, in
		// model order, so list position matches the model's probe index.
		listProbe = new ArrayList<IProbe>();
		for(int i=0;i<this.model.getProbesLength();i++) {
			AcquireProbe probe = new AcquireProbe();
			probe.setModel(model.getProbes(i));
			listProbe.add(probe);
		}
		// A model without a wedge makes getWedge() return null.
		if(this.model.getWedge()==null) {
			wedge=null;
		} else {
			wedge = new AcquireWedge();
			wedge.setModel(model.getWedge());

		}
	}
	@Override
	public String getName() {
		String name = this.model.getName();
		// Without a stored name, fall back to a numbered default (1-based)
		if(name==null || name.length()<1) {
			// For example, index 0 gives "Acquire Probe 1".
			name ="Acquire Probe "+(index+1);
		}
		return name;
	}
	@Override
	public String getName(ELang lang) {
		// The language argument is ignored, so every language gets the same name.
		return getName();
	}
	@Override
	public double getFrequency() {
		return this.model.getFrequency();
	}
	@Override
	public ETransducerReference getReference() {
		int reference = this.model.getReference();
		// Codes 0, 1 and 2 map to front, back and beam exit point, and any other code throws.
		switch (reference) {
		case 0:
			return ETransducerReference.FRONT;
		case 1:
			return ETransducerReference.BACK;
		case 2:
			return ETransducerReference.BEAM_EXIT_POINT;
		default: throw new RuntimeException("Unknown transducer reference ");
		}
	}
	@Override
	public IWedge getWedge() {
		return wedge;
	}
	@Override
	public List<IProbe> getProbes() {
		return this.listProbe;
	}

}
