/* Stand-in for the Capture review API (fr.m2m.capture.review.specimen, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.specimen;

public interface IWeldChamfer {

	double getWidth();
	double getHeight();
	EWeldChamferType type();
	IWeldUChamfer asUChamfer();
	IWeldVChamfer asVChamfer();
	IWeldMultiChamfer asMultiChamfer();
}
