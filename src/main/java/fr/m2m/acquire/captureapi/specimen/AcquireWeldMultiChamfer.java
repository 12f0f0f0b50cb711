/*
 * Reads the chamfer's width and height directly from the WeldMultiChamfer model, which setModel
 * must supply before either getter is called.
 */
package fr.m2m.acquire.captureapi.specimen;

import fr.m2m.acquire.capturemodel.WeldMultiChamfer;
import fr.m2m.capture.review.specimen.IWeldMultiChamfer;

public class AcquireWeldMultiChamfer implements IWeldMultiChamfer {

	WeldMultiChamfer model;

	public void setModel(WeldMultiChamfer model) {
		this.model = model;
	}

	public double getWidth() {
		return model.getWidth();
	}

	public double getHeight() {
		return model.getHeight();
	}

}
