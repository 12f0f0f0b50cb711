/*
 * Holds the WeldChamfer model passed to setModel for a V chamfer; it defines no getters itself.
 */
package fr.m2m.acquire.captureapi.specimen;

import fr.m2m.acquire.capturemodel.WeldChamfer;
import fr.m2m.capture.review.specimen.IWeldVChamfer;

public class AcquireWeldVChamfer implements IWeldVChamfer {

	WeldChamfer model;

	public void setModel(WeldChamfer model) {
		this.model = model;
	}

}
