package fr.m2m.acquire.capturemodel;

/** Capture model: an assembly of two geometries */
public interface Assembly {

	Geometry getGeometrys(int i);

	double getWeldAngle();

	double getWeldOffset();
}
