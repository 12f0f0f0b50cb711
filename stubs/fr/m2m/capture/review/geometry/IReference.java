/* Stand-in for the Capture review API (fr.m2m.capture.review.geometry, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.geometry;

public interface IReference {

	IGlobalPoint getOrigin();
	IVector getLocalXVector();
	IVector getLocalYVector();
	IVector getLocalZVector();
	ILocalPoint convertToLocal(IGlobalPoint point);
	IGlobalPoint convertToGlobal(ILocalPoint point);
}
