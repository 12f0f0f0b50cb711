package fr.m2m.acquire.capturemodel;

/** Capture model: a linear sweep */
public interface LinearSweep {
}
