package fr.m2m.acquire.capturemodel;

/** Capture model: a sectorial sweep */
public interface SectorialSweep {

	double getInitialAngle();

	double getAngleStep();
}
