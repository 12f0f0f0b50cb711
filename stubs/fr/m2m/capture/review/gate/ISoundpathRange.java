/* Stand-in for the Capture review API (fr.m2m.capture.review.gate, outside code): a range in soundpath time; declares nothing beyond IRange. */
package fr.m2m.capture.review.gate;

public interface ISoundpathRange extends IRange {
}
