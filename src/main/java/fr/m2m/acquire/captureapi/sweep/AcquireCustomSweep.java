/*
 * Pairs a custom sweep's Capture model with an AcquireSweep; both are fixed at construction and
 * have no accessor here.
 */
package fr.m2m.acquire.captureapi.sweep;

import fr.m2m.acquire.capturemodel.CustomSweep;
import fr.m2m.capture.review.sweep.ICustomSweep;

public class AcquireCustomSweep implements ICustomSweep {

  private final AcquireSweep sweep;

  private final CustomSweep model;

  public AcquireCustomSweep(AcquireSweep sweep, CustomSweep model) {
    this.sweep = sweep;
    this.model = model;
  }

}
