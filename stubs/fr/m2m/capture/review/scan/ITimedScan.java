/* Stand-in for the Capture review API (fr.m2m.capture.review.scan, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.scan;

public interface ITimedScan extends IScan {

	double getDuration();
	double getStep();
}
