package fr.m2m.acquire.capturemodel;

/** Capture model: a weld chamfer */
public interface WeldChamfer {

	int getTypeInt();

	double getWidth();

	double getHeight();

	WeldMultiChamfer getWeldMultiChamfer();
}
