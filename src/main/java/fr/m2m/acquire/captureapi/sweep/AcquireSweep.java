/*
 * Builds the full shot list for one salvo when it is constructed. init maps the sweep type code to
 * an ESweepType and creates the matching type-specific view. initShots then creates one
 * AcquireShot for each shot of every sequence, in order, and assigns the steering angles. The as*
 * accessors return the type-specific view only when it matches the recorded type, and null
 * otherwise.
 */
package fr.m2m.acquire.captureapi.sweep;

import fr.m2m.acquire.captureapi.AcquireAcquisition;
import fr.m2m.acquire.captureapi.model.IM2kData;
import fr.m2m.acquire.capturemodel.SalvoSweep;
import fr.m2m.capture.review.sweep.ESweepType;
import fr.m2m.capture.review.sweep.ICompoundSweep;
import fr.m2m.capture.review.sweep.ICustomSweep;
import fr.m2m.capture.review.sweep.ILinearSweep;
import fr.m2m.capture.review.sweep.ISectorialSweep;
import fr.m2m.capture.review.sweep.IShot;
import fr.m2m.capture.review.sweep.ISweep;
import fr.m2m.capture.review.transducer.EWaveType;

import java.util.ArrayList;
import java.util.List;

public class AcquireSweep implements ISweep {

  private final AcquireAcquisition root;

  private final SalvoSweep sweep;

  // Pour les coordonnées du transducer
  private final IM2kData.IRafale rafale;

  private final ArrayList<IShot> listShot = new ArrayList<IShot>();

  private AcquireLinearSweep linearSweep;
  private AcquireSectorialSweep sectorialSweep;
  private AcquireCompoundSweep compoundSweep;
  private AcquireCustomSweep customSweep;
  private ESweepType sweepType;

  public AcquireSweep(AcquireAcquisition root, SalvoSweep sweep, IM2kData.IRafale rafale) {
    this.root = root;
    this.sweep = sweep;
    this.rafale = rafale;
    init();
  }

  @Override
  public EWaveType getWaveType() {
    // Code 0 is LW and 1 is SW; any other code throws, which also makes AcquireShot.getRaypath
    // fail.
    int type = sweep.getWaveType();
    if(type == 0) {
      return EWaveType.LW;
    }
    else if(type == 1) {
      return EWaveType.SW;
    }
    else {
      throw new RuntimeException("Unsupported wave type : " + type);
    }
  }


  @Override
  public List<IShot> getShots() {
    // The internal list itself is returned, so callers share it and can modify it.
    return listShot;
  }

  @Override
  public ESweepType type() {
    return sweepType;
  }

  private void init() {
    int type = sweep.getType();

    double angleInit = 0;
    double angleStep = 0;

    // This is the default for codes outside 0 to 3: the type reads LINEAR but no linear view is
    // created, so asLinear returns null.
    sweepType = ESweepType.LINEAR;
    if(type == 1) {
      sweepType = ESweepType.LINEAR;
      linearSweep = new AcquireLinearSweep(this, sweep.getLinearSweep());
    }
    if(type == 0) {
      sweepType = ESweepType.SECTORIAL;
      sectorialSweep = new AcquireSectorialSweep(this, sweep.getSectorialSweep());
      // Only sectorial and compound sweeps set angles, so linear and custom shots all get angle 0.
      angleInit = sectorialSweep.getInitialAngle();
      angleStep = sectorialSweep.getAngleStep();
    }
    if(type == 3) {
      sweepType = ESweepType.CUSTOM;
      customSweep = new AcquireCustomSweep(this, sweep.getCustomSweep());
    }
    if(type == 2) {
      sweepType = ESweepType.COMPOUND;
      compoundSweep = new AcquireCompoundSweep(this, sweep.getCompoundSweep());
      angleInit = compoundSweep.getInitialAngle();
      angleStep = compoundSweep.getAngleStep();
    }

    initShots(angleInit, angleStep);
  }

  private void initShots(double angleInit, double angleStep) {

    for (int numSeq = 0; numSeq < rafale.getSequencesLength(); numSeq++) {
      IM2kData.IRafale.ISequence seq =  rafale.getSequences(numSeq); 

      // The angle restarts at the initial value for each sequence. With an initial angle of 30 and
      // a step of 2, a three-shot sequence gets 30, 32 and 34, and the next sequence starts at 30
      // again.
      double angleCour = angleInit;
      for (int numTir = 0; numTir < seq.getTirsLength(); numTir++) {
        IM2kData.IRafale.ISequence.ITir tir = seq.getTirs(numTir); 

        AcquireShot shot = new AcquireShot(root, this, rafale, tir);
        shot.setAngle(angleCour);
        angleCour += angleStep;

        listShot.add(shot);
      }
    }
  }


  @Override
  public ISectorialSweep asSectorial() {
    if(sweepType == ESweepType.SECTORIAL) {
      return sectorialSweep;
    }
    return null;
  }

  @Override
  public ILinearSweep asLinear() {
    if(sweepType == ESweepType.LINEAR) {
      return linearSweep;
    }
    return null;
  }

  @Override
  public ICompoundSweep asCompound() {
    if(sweepType == ESweepType.COMPOUND) {
      return compoundSweep;
    }
    return null;
  }

  @Override
  public ICustomSweep asCustom() {
    if(sweepType == ESweepType.CUSTOM) {
      return customSweep;
    }
    return null;
  }
}
