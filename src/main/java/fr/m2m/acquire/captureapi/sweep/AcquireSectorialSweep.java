/*
 * Answers a sectorial sweep's initial angle and angle step directly from its Capture model; the
 * AcquireSweep and the model are fixed at construction. AcquireCompoundSweep extends this class.
 */
package fr.m2m.acquire.captureapi.sweep;

import fr.m2m.acquire.capturemodel.SectorialSweep;
import fr.m2m.capture.review.sweep.ISectorialSweep;

public class AcquireSectorialSweep implements ISectorialSweep {

  private final AcquireSweep sweep;

  private final SectorialSweep model;

  public AcquireSectorialSweep(AcquireSweep sweep, SectorialSweep model) {
    this.sweep = sweep;
    this.model = model;
  }

  @Override
  public double getInitialAngle() {
    return model.getInitialAngle();
  }

  @Override
  public double getAngleStep() {
    return model.getAngleStep();
  }

}
