/* Stand-in for the Capture review API (fr.m2m.capture.review.dataAccess, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.dataAccess;

import fr.m2m.capture.review.data.tfm.IDepthData;

import java.io.IOException;
import java.util.List;
import java.util.Set;

public interface IAtfmProfileEchoDataAccess {

	float getMinDepth();
	float getMaxDepth();
	Set<Integer> getTriggerIds();
	List<IDepthData> getProfileEcho(int triggerId) throws IOException;
}
