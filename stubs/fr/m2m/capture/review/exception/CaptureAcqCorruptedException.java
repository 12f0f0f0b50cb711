/* Stand-in for the Capture review API (fr.m2m.capture.review.exception, outside code): the checked exception the Acquire capture API declares when opening an acquisition. */
package fr.m2m.capture.review.exception;

public class CaptureAcqCorruptedException extends Exception {

	private static final long serialVersionUID = 1L;

	public CaptureAcqCorruptedException() {
		super();
	}
}
