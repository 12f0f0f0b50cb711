package fr.m2m.acquire.capturemodel;

/** Capture model: a circular dicing */
public interface CircularDicing {
}
