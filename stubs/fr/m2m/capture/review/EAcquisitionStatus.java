/* Stand-in for the Capture review API (fr.m2m.capture.review, outside code): holds only the constants the Acquire capture API names. */
package fr.m2m.capture.review;

public enum EAcquisitionStatus {
	VALID,
	CORRUPTED,
	VERSION_NOT_SUPPORTED,
	UNKNOWN_FILE
}
