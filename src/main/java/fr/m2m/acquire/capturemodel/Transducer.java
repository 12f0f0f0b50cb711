/*
 * Capture model view of a transducer: name, frequency, reference, probes and wedge.
 */
package fr.m2m.acquire.capturemodel;

/** Capture model: a transducer */
public interface Transducer {

	String getName();

	double getFrequency();

	int getReference();

	Probe getProbes(int i);

	int getProbesLength();

	Wedge getWedge();
}
