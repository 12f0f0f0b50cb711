package fr.m2m.acquire.capturemodel;

/** Capture model: the element balancing of a probe */
public interface ElementBalancing {

	int[] getDefectivedElements();

	int[] getDisabledElements();

	double[] getGains();
}
