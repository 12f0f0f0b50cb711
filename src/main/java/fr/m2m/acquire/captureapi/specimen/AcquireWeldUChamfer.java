/*
 * Holds the WeldChamfer model passed to setModel for a U chamfer; it defines no getters itself.
 */
package fr.m2m.acquire.captureapi.specimen;

import fr.m2m.acquire.capturemodel.WeldChamfer;
import fr.m2m.capture.review.specimen.IWeldUChamfer;

public class AcquireWeldUChamfer implements IWeldUChamfer {

	WeldChamfer model;

	public void setModel(WeldChamfer model) {
		this.model = model;
	}

}
