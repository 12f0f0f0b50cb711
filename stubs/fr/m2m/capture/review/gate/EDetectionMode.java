/* Stand-in for the Capture review API (fr.m2m.capture.review.gate, outside code): holds only the constants the Acquire capture API names. */
package fr.m2m.capture.review.gate;

public enum EDetectionMode {
	MAX_PEAK,
	FIRST_PEAK,
	FIRST_THRESHOLD,
	LAST_PEAK
}
