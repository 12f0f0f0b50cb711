/* Stand-in for the Capture review API (fr.m2m.capture.review.sweep, outside code): left empty, the Acquire capture API only hands it back as null. */
package fr.m2m.capture.review.sweep;

public interface IFocusing {
}
