/* Stand-in for the Capture review API (fr.m2m.capture.review.dataAccess, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.dataAccess;

import fr.m2m.capture.review.data.standard.ISignalData;

import java.io.IOException;
import java.util.Set;

public interface ITfmFmcChannelDataAccess {

	Set<Integer> getTriggerIds();
	float getSamplingPeriod();
	float getMinSignalValue();
	float getMaxSignalValue();
	float getRefSignalValue();
	Set<Integer> getTransmissionChannelIds();
	Set<Integer> getReceptionChannelIds(int transmissionChannelId);
	/** @return the signal received on one channel for one transmission, or null if it was not recorded */
	ISignalData getSignal(int triggerId, int transmissionChannelId, int receptionChannelId) throws IOException;
}
