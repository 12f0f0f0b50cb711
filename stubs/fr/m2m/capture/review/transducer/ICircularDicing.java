/* Stand-in for the Capture review API (fr.m2m.capture.review.transducer, outside code): left empty, the Acquire capture API calls none of its members. */
package fr.m2m.capture.review.transducer;

public interface ICircularDicing {
}
