/* Stand-in for the Capture review API (fr.m2m.capture.review.dataAccess, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.dataAccess;

import fr.m2m.capture.review.data.standard.ISignalData;

import java.io.IOException;
import java.util.Set;

public interface IStandardSignalDataAccess {

	float getSamplingPeriod();
	float getMinSignalValue();
	float getMaxSignalValue();
	float getRefSignalValue();
	Set<Integer> getTriggerIds();
	int getShotCount();
	ISignalData getSignal(int triggerId, int shotIndex) throws IOException;
}
