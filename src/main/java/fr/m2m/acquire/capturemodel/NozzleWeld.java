package fr.m2m.acquire.capturemodel;

/** Capture model: a nozzle weld */
public interface NozzleWeld {

	double getGap();

	double getInnerRadius();

	double getOuterRadius();
}
