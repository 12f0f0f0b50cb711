/* Stand-in for the Capture review API (fr.m2m.capture.review.dataAccess, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.dataAccess;

import fr.m2m.capture.review.data.tfm.IPixelData;

import java.io.IOException;
import java.util.List;
import java.util.Set;

public interface ITfmVerticalEchoDataAccess {

	List<IPixelData> getVerticalEcho(int triggerId) throws IOException;
	float getMinImageValue();
	float getMaxImageValue();
	float getRefImageValue();
	Set<Integer> getTriggerIds();
}
