/*
 * Answers the cylinder's thickness and external radius from the Capture model, which setModel must
 * supply before either getter is called.
 */
package fr.m2m.acquire.captureapi.specimen;

import fr.m2m.acquire.capturemodel.Cylinder;
import fr.m2m.capture.review.specimen.ICylinder;

public class AcquireCylinder implements ICylinder {

	Cylinder model;

	public void setModel(Cylinder model) {
		this.model = model;
	}

	@Override
	public double getThickness() {
		return model.getThickness();
	}

	@Override
	public double getExternalRadius() {
		return model.getExternalRadius();
	}

}
