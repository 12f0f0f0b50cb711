package fr.m2m.acquire.capturemodel;

/** Capture model: the dicing of a probe */
public interface ElementDicing {

	/**
	 * Type code that goes with the dicing getters below.
	 */
	int getType();

	int getElementCount();

	RectangularDicing getRectangularDicing();

	CircularDicing getCircularDicing();
}
