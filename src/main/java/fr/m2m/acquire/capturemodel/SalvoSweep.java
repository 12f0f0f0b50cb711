package fr.m2m.acquire.capturemodel;

/** Capture model: the sweep of a salvo */
public interface SalvoSweep {

	/**
	 * Type code that goes with the sweep getters below.
	 */
	int getType();

	int getWaveType();

	int getModeTFM();

	LinearSweep getLinearSweep();

	SectorialSweep getSectorialSweep();

	CompoundSweep getCompoundSweep();

	CustomSweep getCustomSweep();

	TofdSetting getTofdSetting();
}
