/*
 * Keeps the Wedge model given to setModel for a flat wedge.
 */
package fr.m2m.acquire.captureapi.transducer;

import fr.m2m.acquire.capturemodel.Wedge;
import fr.m2m.capture.review.transducer.IFlatWedge;

public class AcquireFlatWedge implements IFlatWedge {
	Wedge model;

	public void setModel(Wedge model) {
		this.model=model;
	}

}
