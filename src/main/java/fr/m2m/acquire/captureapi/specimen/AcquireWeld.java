/*
 * Dispatches on the weld model's integer type: 0 basic, 1 tee, 2 nozzle. setModel calls all three
 * as-methods, so only the wrapper for the current type is built and the others stay null. getGap
 * forwards to whichever wrapper matches the type.
 */
package fr.m2m.acquire.captureapi.specimen;

import fr.m2m.acquire.capturemodel.Weld;
import fr.m2m.capture.review.specimen.EWeldType;
import fr.m2m.capture.review.specimen.IBasicWeld;
import fr.m2m.capture.review.specimen.INozzleWeld;
import fr.m2m.capture.review.specimen.ITeeWeld;
import fr.m2m.capture.review.specimen.IWeld;

public class AcquireWeld implements IWeld {

	Weld model;
	AcquireTeeWeld teeWeld;
	AcquireBasicWeld basicWeld;
	AcquireNozzleWeld nozzleWeld;

	public void setModel(Weld model) {
		this.model = model;
		asNozzleWeld();
		asBasicWeld();
		asTeeWeld();
	}

	@Override
	public double getGap() {
		// Relies on setModel having run; the type check in each as-method ensures the field used
		// in the matching case was built.
		switch (model.getType()) {
		case 0 :
			return basicWeld.getGap();
		case 1 :
			return teeWeld.getGap();
		case 2 :
			return nozzleWeld.getGap();
		default:
			throw new RuntimeException("Unknown weld type.");
		}
	}

	@Override
	public EWeldType type() {
		switch (model.getType()) {
		case 0:
			return EWeldType.BASIC;
		case 1:
			return EWeldType.TEE;
		case 2: 
			return EWeldType.NOZZLE;
		default :
			// Unknown types throw here and in getGap. setModel itself does not throw on them,
			// because each as-method just returns null.
			throw new RuntimeException("Unknown weld type.");
		}
	}

	@Override
	public IBasicWeld asBasicWeld() {
		if(model.getType() == 0){
			if(basicWeld== null){
				basicWeld = new AcquireBasicWeld();
				basicWeld.setModel(model.getBasicWeld());
			}
			return basicWeld;
		}
		return null;
	}

	@Override
	public ITeeWeld asTeeWeld() {
		if(model.getType() == 1){
			if(teeWeld== null){
				teeWeld = new AcquireTeeWeld();
				teeWeld.setModel(model.getTeeWeld());
			}
			return teeWeld;
		}
		return null;
	}

	@Override
	public INozzleWeld asNozzleWeld() {
		if(model.getType() == 2){
			if(nozzleWeld == null){
				nozzleWeld = new AcquireNozzleWeld();
				nozzleWeld.setModel(model.getNozzleWeld());
			}
			return nozzleWeld;
		}
		return null;
	}

}
