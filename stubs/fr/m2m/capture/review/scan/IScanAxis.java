/* Stand-in for the Capture review API (fr.m2m.capture.review.scan, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.scan;

import fr.m2m.capture.review.scanner.IEncodedAxis;

public interface IScanAxis {

	EAxisDirection getDirection();
	EAxisSign getSign();
	double getStart();
	double getEnd();
	double getStep();
	IEncodedAxis getEncodedAxis();
}
