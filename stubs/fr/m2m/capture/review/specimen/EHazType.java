/* Stand-in for the Capture review API (fr.m2m.capture.review.specimen, outside code): holds only the constants the Acquire capture API names. */
package fr.m2m.capture.review.specimen;

public enum EHazType {
	STRAIGHT,
	CHAMFER
}
