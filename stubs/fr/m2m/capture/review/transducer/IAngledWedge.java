/* Stand-in for the Capture review API (fr.m2m.capture.review.transducer, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.transducer;

import fr.m2m.capture.review.specimen.IMaterial;

public interface IAngledWedge {

	double getHeight();
	double getLength();
	double getWidth();
	double getBeamExitOffset();
	double getLWSpeed();
	double getOrthoHeight();
	double getIncidentAngle();
	double getRefractedAngle();
	EWaveType getWaveType();
	IMaterial getSpecimenMaterial();
}
