/*
 * Answers the plane's thickness from the Capture model; setModel must be called before
 * getThickness.
 */
package fr.m2m.acquire.captureapi.specimen;

import fr.m2m.acquire.capturemodel.Plane;
import fr.m2m.capture.review.specimen.IPlane;

public class AcquirePlane implements IPlane {

	Plane model;

	public void setModel(Plane model) {
		this.model = model;
	}

	@Override
	public double getThickness() {
		return model.getThickness();
	}

}
