/* Stand-in for the Capture review API (fr.m2m.capture.review.scan, outside code): holds only the constants the Acquire capture API names. */
package fr.m2m.capture.review.scan;

public enum ESpecimenOrigin {
	Border,
	Corner
}
