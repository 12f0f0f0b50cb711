/* Stand-in for the Capture review API (fr.m2m.capture.review.data.standard, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.data.standard;

public interface ISampleData {

	float getValue();
	float getTime();
}
