/* Stand-in for the Capture review API (fr.m2m.capture.review.salvo, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.salvo;

import fr.m2m.capture.review.geometry.ILocalPoint;

public interface ITfmArea {

	double getWidth();
	double getHeight();
	double getHorizontalStep();
	double getVerticalStep();
	double getSkew();
	double getTilt();
	ILocalPoint getTopLeftPoint();
	ILocalPoint getTopRightPoint();
	ILocalPoint getBottomLeftPoint();
	ILocalPoint getBottomRightPoint();
	/** @return the worst amplitude loss, in dB, due to the grid step */
	double getAmplitudeFidelity();
}
