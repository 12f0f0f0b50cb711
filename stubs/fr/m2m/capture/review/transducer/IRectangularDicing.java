/* Stand-in for the Capture review API (fr.m2m.capture.review.transducer, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.transducer;

import java.util.List;

public interface IRectangularDicing {

	int getLongitudinalElementCount();
	double getLongitudinalPitch();
	double getLongitudinalGap();
	int getTransversalElementCount();
	double getTransversalPitch();
	double getTransversalGap();
	List<Integer> getElements();
}
