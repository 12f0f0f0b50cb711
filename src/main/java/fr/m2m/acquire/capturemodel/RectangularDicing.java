/*
 * Capture model view of a rectangular element grid: its element list, and a count, pitch and gap
 * along each direction.
 */
package fr.m2m.acquire.capturemodel;

/** Capture model: a rectangular dicing */
public interface RectangularDicing {

	int[] getElements();

	int getLongiElementCount();

	double getLongiPitch();

	double getLongiGap();

	int getTransElementCount();

	double getTransPitch();

	double getTransGap();
}
