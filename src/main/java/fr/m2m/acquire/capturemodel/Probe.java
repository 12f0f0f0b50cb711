package fr.m2m.acquire.capturemodel;

/** Capture model: a probe of a transducer */
public interface Probe {

	double getSpinAngle();

	double getTiltAngle();

	double getOffset();

	/**
	 * Takes i from 0 to getVoiesLength() - 1.
	 */
	Voie getVoies(int i);

	int getVoiesLength();

	ElementDicing getElementDicing();

	ElementBalancing getElementBalancing();
}
