package fr.m2m.acquire.capturemodel;

/** Capture model: the heat affected zone of a weld */
public interface Haz {

	int getType();

	double getWidth();
}
