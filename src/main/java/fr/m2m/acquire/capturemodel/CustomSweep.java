package fr.m2m.acquire.capturemodel;

/** Capture model: a custom sweep */
public interface CustomSweep {
}
