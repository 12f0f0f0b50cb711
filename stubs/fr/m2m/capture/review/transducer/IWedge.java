/* Stand-in for the Capture review API (fr.m2m.capture.review.transducer, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.transducer;

public interface IWedge {

	double getHeight();
	double getLength();
	double getWidth();
	double getBeamExitOffset();
	double getLWSpeed();
	EWedgeType type();
	IFlatWedge asFlatWedge();
	IAngledWedge asAngledWedge();
}
