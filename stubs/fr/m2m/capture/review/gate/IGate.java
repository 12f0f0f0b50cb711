/* Stand-in for the Capture review API (fr.m2m.capture.review.gate, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.gate;

import fr.m2m.capture.review.ELang;
import fr.m2m.capture.review.colorMap.IColorMap;

public interface IGate {

	String getName();
	String getName(ELang lang);
	IColorMap getSignalValueColorMap();
	IColorMap getSignalTimeColorMap();
	IColorMap getSignalDepthColorMap();
	IGateRecording getRecording();
	EDetectionMode getDetectionMode();
	IThreshold getThreshold();
	IRange getRange();
	/** Sets the gate whose detection starts this one (null: the gate starts from the digitization start). */
	void setSynchronizingGate(IGate synchro);
	IGate getSynchronizingGate();
}
