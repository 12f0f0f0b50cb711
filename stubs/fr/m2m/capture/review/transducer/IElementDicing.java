/* Stand-in for the Capture review API (fr.m2m.capture.review.transducer, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.transducer;

public interface IElementDicing {

	int getElementCount();
	EDicingType type();
	IRectangularDicing asRectangularDicing();
	ICircularDicing asCircularDicing();
}
