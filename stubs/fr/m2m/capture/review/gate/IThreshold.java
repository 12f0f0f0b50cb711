/* Stand-in for the Capture review API (fr.m2m.capture.review.gate, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.gate;

public interface IThreshold {

	double getPositiveValue();
	double getNegativeValue();
	EThresholdType getThresholdType();
}
