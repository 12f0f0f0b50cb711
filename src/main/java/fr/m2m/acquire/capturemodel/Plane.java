package fr.m2m.acquire.capturemodel;

/** Capture model: a plane geometry */
public interface Plane {

	double getThickness();
}
