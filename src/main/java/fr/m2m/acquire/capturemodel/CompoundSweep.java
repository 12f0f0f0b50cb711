package fr.m2m.acquire.capturemodel;

/** Capture model: a compound sweep, with the angles of a sectorial one */
public interface CompoundSweep extends SectorialSweep {
}
