/* Stand-in for the Capture review API (fr.m2m.capture.review.geometry, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.geometry;

public interface IGlobalPoint {

	double getX();
	double getY();
	double getZ();
}
