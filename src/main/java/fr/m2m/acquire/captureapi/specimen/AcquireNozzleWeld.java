/*
 * Passes a nozzle weld model's gap and its inner and outer radii straight through to the review
 * interface.
 */
package fr.m2m.acquire.captureapi.specimen;

import fr.m2m.acquire.capturemodel.NozzleWeld;
import fr.m2m.capture.review.specimen.ICylinder;
import fr.m2m.capture.review.specimen.INozzleWeld;
import fr.m2m.capture.review.specimen.IWeldBead;
import fr.m2m.capture.review.specimen.IWeldChamfer;

public class AcquireNozzleWeld implements INozzleWeld {

	NozzleWeld model;
	/**
	 * Only stores the reference; nothing is built, so every getter reads the current model.
	 */
	public void setModel(NozzleWeld model) {
		this.model = model;

	}

	/**
	 * Not an interface override; AcquireWeld calls it directly for type 2 welds.
	 */
	public double getGap() {
		return model.getGap();
	}

	@Override
	public double getInnerRadius() {
		return model.getInnerRadius();
	}

	@Override
	public double getOutterRadius() {
		// The interface getter spelled Outter reads the model's outer radius.
		return model.getOuterRadius();
	}

	@Override
	public IWeldChamfer getInnerChamfer() {
		return null;
	}

	@Override
	public IWeldChamfer getOutterChamfer() {
		return null;
	}

	@Override
	public IWeldBead getBead() {
		return null;
	}

	@Override
	public ICylinder getWeldedCylinder() {
		return null;
	}

	@Override
	public boolean isVariableAngle() {
		return false;
	}

}
