/* Stand-in for the Capture review API (fr.m2m.capture.review.transducer, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.transducer;

import java.util.Map;
import java.util.Set;

public interface IElementBalancing {

	Set<Integer> getDisabledElements();
	Set<Integer> getDefectiveElements();
	Map<Integer, Double> getGainMap();
}
