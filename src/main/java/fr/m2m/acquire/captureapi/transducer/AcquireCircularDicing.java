/*
 * Holds the CircularDicing Capture model set through setModel; this class computes no dicing
 * value.
 */
package fr.m2m.acquire.captureapi.transducer;

import fr.m2m.acquire.capturemodel.CircularDicing;
import fr.m2m.capture.review.transducer.ICircularDicing;

public class AcquireCircularDicing implements ICircularDicing {
	CircularDicing model;

	public void setModel(CircularDicing model) {
		this.model=model;
	}

}
