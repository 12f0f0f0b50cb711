/* Stand-in for the Capture review API (fr.m2m.capture.review.dataAccess, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.dataAccess;

import fr.m2m.capture.review.data.standard.ISampleData;

import java.io.IOException;
import java.util.List;
import java.util.Set;

public interface IStandardPeakDataAccess {

	float getMinSignalValue();
	float getMaxSignalValue();
	float getRefSignalValue();
	int getShotCount();
	Set<Integer> getTriggerIds();
	List<ISampleData> getPeaks(int triggerId) throws IOException;
}
