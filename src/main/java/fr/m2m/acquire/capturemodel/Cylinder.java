package fr.m2m.acquire.capturemodel;

/** Capture model: a cylinder geometry */
public interface Cylinder {

	double getThickness();

	double getExternalRadius();
}
