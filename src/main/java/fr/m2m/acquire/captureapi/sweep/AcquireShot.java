/*
 * Adapts one acquisition shot to the review shot interface. The sweep assigns the steering angle,
 * and the shot builds its aperture, per-channel delay maps and ray path from the shot data on
 * first request, caching each one. The ray path arrays are chosen by the sweep's wave type, then
 * reoriented in place for the specimen geometry and the probe rotation. Skew, focusing, TCG, DAC
 * and beam balancing gain are fixed at zero or null.
 */
package fr.m2m.acquire.captureapi.sweep;

import fr.m2m.acquire.captureapi.AcquireAcquisition;
import fr.m2m.acquire.captureapi.model.IM2kData;
import fr.m2m.capture.review.gain.IDacCurve;
import fr.m2m.capture.review.gain.ITcgCurve;
import fr.m2m.capture.review.specimen.EGeometryType;
import fr.m2m.capture.review.specimen.ICylinder;
import fr.m2m.capture.review.sweep.IAperture;
import fr.m2m.capture.review.sweep.IFocusing;
import fr.m2m.capture.review.sweep.IRaypath;
import fr.m2m.capture.review.sweep.IShot;
import fr.m2m.capture.review.transducer.EWaveType;

import java.util.HashMap;
import java.util.Map;

public class AcquireShot implements IShot {
  private final AcquireAcquisition root;
  private final AcquireSweep sweep;
  private final IM2kData.IRafale rafale;
  private final IM2kData.IRafale.ISequence.ITir tir;
  private IRaypath rayPath;
  private AcquireAperture aperture;
  private double angle;

  HashMap<Integer, Double> emissionDelay;
  HashMap<Integer, Double> receptionDelay;


  public AcquireShot(AcquireAcquisition root, AcquireSweep sweep, IM2kData.IRafale rafale,
      IM2kData.IRafale.ISequence.ITir tir) {
    this.root = root;
    this.sweep = sweep;
    this.rafale = rafale;
    this.tir = tir;
  }

  public void setAngle(double angle) {
    this.angle = angle;
  }

  @Override
  public double getAngle() {
    return angle;
  }

  @Override
  public double getSkew() {
    return 0.0;
  }

  @Override
  public IAperture getAperture() {
    if(aperture == null) {
      aperture = new AcquireAperture(tir);
    }
    return aperture;
  }

  @Override
  public IFocusing getFocusing() {
    return null;
  }

  @Override
  public Map<Integer, Double> getEmmissionDelays() {
    // Pairs each channel with the delay at the same index, so the delay array needs at least as
    // many entries as the channel array. A channel repeated in the array keeps its last delay.
    if(emissionDelay == null) {
      emissionDelay = new HashMap<Integer, Double>();
      double[] retards = tir.getRetardEmissions();
      int[] voies = tir.getVoieEmissions();
      for (int i=0; i<voies.length; i++) {
        emissionDelay.put(voies[i], retards[i]);
      }
    }
    return emissionDelay;
  }

  @Override
  public Map<Integer, Double> getReceptionDelays() {
    // Uses the same index pairing as the emission map, but with the reception channels and delays.
    if(receptionDelay == null) {
      receptionDelay = new HashMap<Integer, Double>();
      double[] retards = tir.getRetardReceptions();
      int[] voies = tir.getVoieReceptions();
      for (int i=0; i<voies.length; i++) {
        receptionDelay.put(voies[i], retards[i]);
      }
    }
    return receptionDelay;
  }

  @Override
  public IRaypath getRaypath() {
    if(rayPath == null) {

      // The Rebonds arrays are used when their X array is non-null; otherwise the direct
      // LX/LY/LZ/LT arrays are used.
      if(sweep.getWaveType() == EWaveType.LW) {
        double[] x = tir.getPathLXRebonds();
        double[] y = null;
        double[] z = null;
        double[] t = null;
        if(x == null) {
          x = tir.getPathLXs();
          y = tir.getPathLYs();
          z = tir.getPathLZs();
          t = tir.getPathLTs();
        }
        else {
          y = tir.getPathLYRebonds();
          z = tir.getPathLZRebonds();
          t = tir.getPathLTRebonds();
        }        
        moveRayPathUnderProbe(x, y, z);
        // With no X array the ray path stays null, so the next call tries to build it again.
        if(x != null) {
          rayPath = new AcquireRaypath(x, y, z, t);
        }
      }
      else if(sweep.getWaveType() == EWaveType.SW) {
        double[] x = tir.getPathTXRebonds();
        double[] y = null;
        double[] z = null;
        double[] t = null;
        if(x == null) {
          x = tir.getPathTXs();
          y = tir.getPathTYs();
          z = tir.getPathTZs();
          t = tir.getPathTTs();
        }
        else {
          y = tir.getPathTYRebonds();
          z = tir.getPathTZRebonds();
          t = tir.getPathTTRebonds();
        }
        moveRayPathUnderProbe(x, y, z);
        if(x != null) {
          rayPath = new AcquireRaypath(x, y, z, t);
        }
      }
      else {
        throw new RuntimeException("RayPath Wave Type unknown of undefine.");
      }
    }
    return rayPath;
  }


  /**
   * Rewrites the coordinate arrays in place, so the raypath built afterwards holds the transformed
   * values. It expects x to have at least two points and y and z to be at least as long as x.
   */
  private void moveRayPathUnderProbe(double[] x, double[] y, double[] z) {

    if(x == null)
      return;

    if(root.getSpecimen().getGeometry().type() == EGeometryType.CYLINDER) {
      double offsetDegre;

      // Orientation code 3 takes the scanning reference offset; any other code takes the increment
      // reference offset.
      if(root.getAcquireModel().getControle().getScanningOrientation() == 3) {
        offsetDegre = rafale.getRepereSonde().getOffsetScanningRef();
      }
      else {
        offsetDegre = rafale.getRepereSonde().getOffsetIncrementRef();
      }

      double offset = Math.toRadians(offsetDegre);
      // If the first two x values match within 0.0001, the path runs along y, so (x, y) becomes
      // (y, -x). For example, points (5, 2) and (5, 7) become (2, -5) and (7, -5).
      if(Math.abs(x[1]-x[0])<0.0001) {
        for (int i = 0; i < x.length; i++) {
          double xx = x[i];
          x[i] = y[i];
          y[i] = -xx;
        }
      }

      // A probe rotation of exactly 180 or 270 degrees mirrors the path along x.
      if(rafale.getRepereSonde().getRotation()==180.0 || rafale.getRepereSonde().getRotation()==270.0) {
        for (int i = 0; i < x.length; i++) {
          x[i] = -x[i];
        }
      }

      ICylinder cylindre = root.getSpecimen().getGeometry().asCylinder();
      double radius = cylindre.getExternalRadius();

      // we must know radius to put x,y,z in "absolute reference"
      for (int i = 0; i < x.length; i++) {
        // For example, a point at depth 10 on a cylinder of external radius 100 ends with z = 110.
        z[i] = z[i] + radius; 
      }
    }
    else {     
      root.getTransducerFromSalvo(rafale);
      if(root.getSpecimen().getGeometry().type() == EGeometryType.PLANE) {
        // On a plane, x and y are swapped with no sign change, but only when x is constant over
        // the first two points and y is not.
        if(Math.abs(x[1]-x[0])<0.0001 && Math.abs(y[1]-y[0])>0.0001) {
          for (int i = 0; i < x.length; i++) {
            double xx = x[i];
            x[i] = y[i];
            y[i] = xx;
          }
        }
        if(rafale.getRepereSonde().getRotation()==180.0 || rafale.getRepereSonde().getRotation()==270.0) {
          for (int i = 0; i < x.length; i++) {
            x[i] = -x[i];
          }
        }
      }    
    }
  }

  @Override
  public ITcgCurve getTcgCurve() {
    return null;
  }

  @Override
  public IDacCurve getDacCurve() {
    return null;
  }

  @Override
  public double getBeamBalancingGain() {
    return 0;
  }

}
