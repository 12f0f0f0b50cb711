/* Stand-in for the CEA TFM grid tools (fr.cea.impact.util, outside code): divider = lambda / step; dispersion (dB) = -20 log10(cos(PI / divider)) for a wave image, -20 log10(cos(PI / (2 divider))) for an envelope image. */
package fr.cea.impact.util;

public final class FTPTools {

	/** @return the number of grid points per wavelength */
	public static double computeLambdaDivider(double lambda, double step) {
		return lambda / step;
	}

	/**
	 * @return the amplitude fidelity in dB: the worst amplitude loss when a peak falls half a step from the nearest grid point
	 * (an envelope varies about half as fast as the wave, so its loss is smaller)
	 */
	public static double computeDispersion(double divider, boolean envelope) {
		double halfStepPhase = envelope ? Math.PI / (2.0 * divider) : Math.PI / divider;
		return -20.0 * Math.log10(Math.cos(halfStepPhase));
	}
}
