/* Stand-in for the Capture review API (fr.m2m.capture.review.transducer, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.transducer;

import java.util.Map;

public interface IProbe {

	double getSpinAngle();
	double getTiltAngle();
	double getOffset();
	Map<Integer, Integer> getElementToChannelMap();
	IElementDicing getElementDicing();
	IElementBalancing getElementBalacing();
}
