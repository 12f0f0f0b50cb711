/* Stand-in for the Capture review API (fr.m2m.capture.review.sweep, outside code): holds only the constants the Acquire capture API names. */
package fr.m2m.capture.review.sweep;

public enum ESweepType {
	LINEAR,
	SECTORIAL,
	COMPOUND,
	CUSTOM
}
