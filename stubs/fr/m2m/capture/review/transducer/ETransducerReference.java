/* Stand-in for the Capture review API (fr.m2m.capture.review.transducer, outside code): holds only the constants the Acquire capture API names. */
package fr.m2m.capture.review.transducer;

public enum ETransducerReference {
	FRONT,
	BACK,
	BEAM_EXIT_POINT
}
