package fr.m2m.acquire.capturemodel;

/** Capture model: an element wired to a channel */
public interface Voie {

	/**
	 * One element-to-channel pair. In the plate sample, element e goes to channel e - 1.
	 */
	int getIndiceElem();

	int getIndiceVoie();
}
