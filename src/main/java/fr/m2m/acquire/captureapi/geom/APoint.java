/*
 * Holds an immutable x, y, z triple, set only at construction, that LocalPoint and Vector extend.
 */
package fr.m2m.acquire.captureapi.geom;

public abstract class APoint {

	private final double x;
	private final double y;
	private final double z;

	public APoint (double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

}
