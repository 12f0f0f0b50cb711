/*
 * Exposes an APoint x, y, z triple as a vector, adding nothing.
 */
package fr.m2m.acquire.captureapi.geom;

import fr.m2m.capture.review.geometry.IVector;

public class Vector extends APoint implements IVector {
	
	public Vector (double x, double y, double z) {
		super(x, y, z);
	}

}
