package fr.m2m.acquire.capturemodel;

/** Capture model: the TOFD settings of a salvo */
public interface TofdSetting {
}
