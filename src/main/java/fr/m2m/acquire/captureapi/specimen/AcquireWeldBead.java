/*
 * Adapts a WeldBead model to IWeldBead, passing its measurements through and deriving external
 * length and throat from height and length.
 */
package fr.m2m.acquire.captureapi.specimen;

import fr.m2m.acquire.capturemodel.WeldBead;
import fr.m2m.capture.review.specimen.IWeldBead;

public class AcquireWeldBead implements IWeldBead {

	/**
	 * Must be set through setmodel before any getter is called, or the getters throw
	 * NullPointerException.
	 */
	WeldBead model;

	public void setmodel(WeldBead model) {
		this.model = model;
	}

	@Override
	public double getHeight() {
		return model.getHeight();
	}

	@Override
	public double getLength() {
		return model.getLength();
	}

	@Override
	public double getAngle() {
		return model.getAngle();
	}

	@Override
	public double getExternalLength() {
			// Hypotenuse of height and length; height 3 and length 4 give 5.
			return Math.sqrt(Math.pow(this.getHeight(), 2) + Math.pow(this.getLength(),2));
	}

	@Override
	public double getThroat() {
		double x = this.getLength();
		// Since sin(alpha) is height over external length, the throat equals length times height
		// over external length; 3 and 4 give 2.4, while zero height and length give NaN.
		double alpha = Math.acos(x / this.getExternalLength());
		double T = x*Math.sin(alpha);
		return T;
	}
}
