/* Stand-in for the CEA physics tools (fr.cea.impact.util, outside code): pulse width = 1 / frequency (one period, µs for MHz); wavelength = speed * pulse / 1000 (mm for m/s and µs). */
package fr.cea.impact.util;

public final class ImpactTools {

	/** @return the pulse duration in µs, taken as one period of the frequency (MHz) */
	public static double computePulseWidth(double frequencyMHz) {
		return 1.0 / frequencyMHz;
	}

	/** @return the wavelength in mm of a wave at speed (m/s) over the pulse (µs) */
	public static double computeLambda(double speed, double pulse) {
		return speed * pulse / 1000.0;
	}
}
