/* Stand-in for the Capture review API (fr.m2m.capture.review.gain, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.gain;

public interface IGain {

	float getAnalogicalGain();
	float getDigitalGain();
	float getAdjustmentGain();
	ITcg getTcg();
	IDac getDac();
	IDgs getDgs();
	IGainRecording getRecording();
	IBeamBalancing getBeamBalancing();
}
