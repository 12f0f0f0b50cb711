package fr.m2m.acquire.captureapi.sweep;

import fr.m2m.acquire.capturemodel.CompoundSweep;
import fr.m2m.capture.review.sweep.ICompoundSweep;

/** A compound sweep gives its shots their angles as a sectorial one does */
public class AcquireCompoundSweep extends AcquireSectorialSweep implements ICompoundSweep {

  public AcquireCompoundSweep(AcquireSweep sweep, CompoundSweep model) {
    super(sweep, model);
  }

}
