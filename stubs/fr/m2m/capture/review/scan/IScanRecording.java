/* Stand-in for the Capture review API (fr.m2m.capture.review.scan, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.scan;

import fr.m2m.capture.review.dataAccess.IEncodedScanDataAccess;
import fr.m2m.capture.review.dataAccess.ITimedScanDataAccess;

public interface IScanRecording {

	boolean hasTimedScan();
	boolean hasEncodedScan();
	ITimedScanDataAccess createTimedScanDataAccess();
	IEncodedScanDataAccess createEncodedScanAccess();
}
