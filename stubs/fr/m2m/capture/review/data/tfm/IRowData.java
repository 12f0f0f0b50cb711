/* Stand-in for the Capture review API (fr.m2m.capture.review.data.tfm, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.data.tfm;

import java.util.List;

public interface IRowData {

	float getVerticalCoord();
	float getWidth();
	float getValue(float horizontalCoord);
	List<IPixelData> getPixels();
}
