/* Stand-in for the Capture review API (fr.m2m.capture.review.scanner, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.scanner;

import java.util.List;

public interface IScanner {

	String getName();
	List<IEncodedAxis> getEncodedAxis();
}
