package fr.m2m.acquire.capturemodel;

/** Capture model: a basic weld */
public interface BasicWeld {

	double getGap();

	int getSymmetryInt();

	int getOrientationInt();

	/**
	 * Takes i from 0 to getWeldChamfersLength() - 1.
	 */
	WeldChamfer getWeldChamfers(int i);

	int getWeldChamfersLength();

	Haz getHaz();
}
