/* Stand-in for the Capture review API (fr.m2m.capture.review.data.standard, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.data.standard;

import java.util.List;

public interface ISignalData {

	float getStartTime();
	float getEndTime();
	float getValue(float time);
	List<ISampleData> getSamples();
	ISignalData limit(float startTime, float endTime);
	ISampleData getPreviousSample(float time);
	ISampleData getNextSample(float time);
}
