/* Stand-in for the Capture review API (fr.m2m.capture.review.data.tfm, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.data.tfm;

import java.util.Collection;
import java.util.List;

public interface IImageData {

	float getWidth();
	float getHeight();
	int getColumnCount();
	int getRowCount();
	float getValue(float horizontalCoord, float verticalCoord);
	float getPixelValue(int colIndex, int rowIndex);
	Collection<IPixelData> getPixels();
	List<IColumnData> getColumns();
	List<IRowData> getRows();
}
