package fr.m2m.acquire.capturemodel;

/** Capture model: a tee weld */
public interface TeeWeld {

	double getGap();

	/**
	 * Takes i from 0 to getWeldChamfersLength() - 1.
	 */
	WeldChamfer getWeldChamfers(int i);

	int getWeldChamfersLength();

	/**
	 * Takes i from 0 to getWeldBeadsLength() - 1.
	 */
	WeldBead getWeldBeads(int i);

	int getWeldBeadsLength();
}
