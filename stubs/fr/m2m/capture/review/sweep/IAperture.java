/* Stand-in for the Capture review API (fr.m2m.capture.review.sweep, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.sweep;

import java.util.Set;

public interface IAperture {

	Set<Integer> getEmmissionChannels();
	Set<Integer> getReceptionChannels();
}
