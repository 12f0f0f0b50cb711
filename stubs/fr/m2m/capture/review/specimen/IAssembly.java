/* Stand-in for the Capture review API (fr.m2m.capture.review.specimen, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.specimen;

public interface IAssembly {

	IGeometry getMainGeometry();
	IGeometry getSecondaryGeometry();
	double getWeldAngle();
	double getWeldOffset();
}
