package fr.m2m.acquire.capturemodel;

/** Capture model: the angled part of a wedge */
public interface AngledWedge {

	double getOrthoHeight();

	double getIncidentAngle();

	double getRefractedAngle();

	int getWaveType();

	Material getMaterial();
}
