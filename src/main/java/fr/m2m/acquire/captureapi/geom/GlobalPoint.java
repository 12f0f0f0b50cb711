/*
 * Defines a global point from x, y and z coordinates held by APoint.
 */
package fr.m2m.acquire.captureapi.geom;

import fr.m2m.capture.review.geometry.IGlobalPoint;

public class GlobalPoint extends APoint implements IGlobalPoint {
	
	public GlobalPoint (double x, double y, double z) {
		super(x, y, z);
	}

}
