package fr.m2m.acquire.capturemodel;

/** Capture model: the geometry of a specimen */
public interface Geometry {

	/**
	 * Type code that goes with the shape getters below.
	 */
	int getType();

	Plane getPlane();

	Cylinder getCylinder();

	Assembly getAssembly();
}
