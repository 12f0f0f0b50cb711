/* Stand-in for fr.m2m.capture.modelacqui (the maker's acquisition description, outside code): what the HAL lays a frame out from. */
package fr.m2m.capture.modelacqui;

public interface IAcquiInfo {

	/** @return the description of each rafale, in rafale order */
	IRafaleInfo[] getRafales();

	/** @return the number of coder values (doubles) that open a frame */
	int getCoderCount();

	interface IRafaleInfo {

		/** @return 0 standard, 6 TFM, 7 ATFM */
		int getTypeReglage();

		/** @return for each shot, its emission channel then its reception channels */
		int[][] getChannels();

		/** @return for each gate, the size in bytes of its A-scan in a shot (0: not saved) */
		int[] getAscanSizes();

		/** @return for each gate, the size in bytes of its peak in a shot (0: not saved) */
		int[] getPeakSizes();

		/** @return columns and rows of the TFM zone (image 0), then of the ATFM zone (image 1) */
		int[] getZoneSizes();

		/** @return amplitude min, max and reference of the TFM zone, then of the ATFM zone */
		double[] getAmplitudes();

		/** @return the size in bytes of an element signal (0: not saved) */
		int getChannelSize();
	}
}
