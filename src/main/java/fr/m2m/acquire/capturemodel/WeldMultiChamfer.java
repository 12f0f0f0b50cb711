package fr.m2m.acquire.capturemodel;

/** Capture model: a multi chamfer */
public interface WeldMultiChamfer {

	double getWidth();

	double getHeight();
}
