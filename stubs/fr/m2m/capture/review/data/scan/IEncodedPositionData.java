/* Stand-in for the Capture review API (fr.m2m.capture.review.data.scan, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.data.scan;

public interface IEncodedPositionData {

	double getMainAxisCoord();
	double getSecondAxisCoord();
	double getSkew();
}
