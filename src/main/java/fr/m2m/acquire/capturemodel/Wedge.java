/*
 * Capture model view of a wedge: type, dimensions, beam exit offset, speed and angled part.
 */
package fr.m2m.acquire.capturemodel;

/** Capture model: a wedge */
public interface Wedge {

	int getType();

	double getHeight();

	double getLength();

	double getWidth();

	double getBeamExitOffset();

	double getLwSpeed();

	AngledWedge getAngledWedge();
}
