package fr.m2m.acquire.capturemodel;

/** Capture model: the weld of a specimen */
public interface Weld {

	/**
	 * Type code that goes with the weld getters below.
	 */
	int getType();

	BasicWeld getBasicWeld();

	TeeWeld getTeeWeld();

	NozzleWeld getNozzleWeld();
}
