/* Stand-in for the Capture review API (fr.m2m.capture.review.dataAccess, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.dataAccess;

import fr.m2m.capture.review.data.scan.ITimedPositionData;

import java.io.IOException;
import java.util.Set;

public interface ITimedScanDataAccess {

	Set<Integer> getTriggerIds();
	ITimedPositionData getTimedPosition(int triggerId) throws IOException;
}
