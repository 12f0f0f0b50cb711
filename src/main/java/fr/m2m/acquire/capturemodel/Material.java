package fr.m2m.acquire.capturemodel;

/** Capture model: a material */
public interface Material {

	String getName();

	double getLwSpeed();

	double getSwSpeed();

	double getDensity();
}
