package fr.m2m.acquire.capturemodel;

/** Capture model: the inspected specimen */
public interface Specimen {

	String getName();

	Geometry getGeometry();

	Material getMaterial();

	Weld getWeld();
}
