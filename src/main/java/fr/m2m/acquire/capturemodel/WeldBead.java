package fr.m2m.acquire.capturemodel;

/** Capture model: a weld bead */
public interface WeldBead {

	double getHeight();

	double getLength();

	double getAngle();
}
