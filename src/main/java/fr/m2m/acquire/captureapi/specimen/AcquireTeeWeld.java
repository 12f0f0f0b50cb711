/*
 * Adapts a tee weld model: chamfers 0 and 1 become left and right, and so do beads 0 and 1.
 * setModel calls all four getters, so the wrappers are built eagerly. Each getter caches its
 * wrapper and returns null when the model array is too short.
 */
package fr.m2m.acquire.captureapi.specimen;

import fr.m2m.acquire.capturemodel.TeeWeld;
import fr.m2m.capture.review.specimen.ITeeWeld;
import fr.m2m.capture.review.specimen.IWeldBead;
import fr.m2m.capture.review.specimen.IWeldChamfer;

public class AcquireTeeWeld implements ITeeWeld {

	TeeWeld model;
	AcquireWeldChamfer chamferLeft;
	AcquireWeldChamfer chamferRight;
	AcquireWeldBead beadLeft;
	AcquireWeldBead beadRight;

	public void setModel(TeeWeld model) {
		this.model = model;
		getLeftChamfer();
		getRightChamfer();
		getLeftBead();
		getRightBead();
	}

	/**
	 * Not an interface override; AcquireWeld calls this directly on tee welds.
	 */
	public double getGap() {
		return model.getGap();
	}

	@Override
	public IWeldChamfer getLeftChamfer() {
		// Left needs at least one chamfer and right needs two. Example: a model with one chamfer
		// yields a left chamfer and a null right chamfer.
		if ((chamferLeft == null) && (model.getWeldChamfersLength() > 0)){
			chamferLeft = new AcquireWeldChamfer();
			chamferLeft.setmodel(model.getWeldChamfers(0));
		}
		return chamferLeft;
	}

	@Override
	public IWeldChamfer getRightChamfer() {
		if((chamferRight == null) && (model.getWeldChamfersLength()>1)){
			chamferRight = new AcquireWeldChamfer();
			chamferRight.setmodel(model.getWeldChamfers(1));
		}
		return chamferRight;
	}

	@Override
	public IWeldBead getLeftBead() {
		// Beads follow the same index rule as chamfers but are counted separately, so the two
		// counts need not match.
		if ((beadLeft == null) && (model.getWeldBeadsLength() > 0)){
			beadLeft = new AcquireWeldBead();
			beadLeft.setmodel(model.getWeldBeads(0));
		}
		return beadLeft;
	}

	@Override
	public IWeldBead getRightBead() {
		if((beadRight == null) && (model.getWeldBeadsLength()>1)){
			beadRight = new AcquireWeldBead();
			beadRight.setmodel(model.getWeldBeads(1));
		}
		return beadRight;
	}

}
