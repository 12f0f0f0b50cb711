/* Stand-in for the Capture review API (fr.m2m.capture.review.data.tfm, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.data.tfm;

public interface IDepthData {

	float getDepth();
	float getHorizontalCoord();
}
