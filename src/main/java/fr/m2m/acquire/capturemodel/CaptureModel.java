package fr.m2m.acquire.capturemodel;

/** Capture model: the capture model of an acquisition */
public interface CaptureModel {

	SalvoSweep getSalvoSweeps(int i);

	Transducer[] getTransducers();

	Specimen getSpecimen();
}
