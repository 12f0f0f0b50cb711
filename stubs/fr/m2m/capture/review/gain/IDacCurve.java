/* Stand-in for the Capture review API (fr.m2m.capture.review.gain, outside code): left empty, the Acquire capture API only hands it back as null. */
package fr.m2m.capture.review.gain;

public interface IDacCurve {
}
