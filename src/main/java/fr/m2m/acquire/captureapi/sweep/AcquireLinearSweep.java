/*
 * Pairs a linear sweep's Capture model with an AcquireSweep; both are fixed at construction and
 * have no accessor here.
 */
package fr.m2m.acquire.captureapi.sweep;

import fr.m2m.acquire.capturemodel.LinearSweep;
import fr.m2m.capture.review.sweep.ILinearSweep;

public class AcquireLinearSweep implements ILinearSweep {

  private final AcquireSweep sweep;

  private final LinearSweep model;

  public AcquireLinearSweep(AcquireSweep sweep, LinearSweep model) {
    this.sweep = sweep;
    this.model = model;
  }

}
