/* Stand-in for the Capture review API (fr.m2m.capture.review.specimen, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.specimen;

public interface IWeld {

	double getGap();
	EWeldType type();
	IBasicWeld asBasicWeld();
	ITeeWeld asTeeWeld();
	INozzleWeld asNozzleWeld();
}
