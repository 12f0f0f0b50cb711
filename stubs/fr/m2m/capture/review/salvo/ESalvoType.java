/* Stand-in for the Capture review API (fr.m2m.capture.review.salvo, outside code): holds only the constants the Acquire capture API names. */
package fr.m2m.capture.review.salvo;

public enum ESalvoType {
	STANDARD,
	TFM,
	ATFM
}
