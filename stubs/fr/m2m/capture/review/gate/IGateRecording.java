/* Stand-in for the Capture review API (fr.m2m.capture.review.gate, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.gate;

import fr.m2m.capture.review.dataAccess.IStandardPeakDataAccess;
import fr.m2m.capture.review.dataAccess.IStandardSignalDataAccess;

import java.util.Set;

public interface IGateRecording {

	boolean hasPeak();
	IStandardPeakDataAccess createPeakDataAccess();
	boolean hasSignal();
	Set<Integer> getCompressionFactors();
	IStandardSignalDataAccess createSignalDataAccess(int compressionFactor);
}
