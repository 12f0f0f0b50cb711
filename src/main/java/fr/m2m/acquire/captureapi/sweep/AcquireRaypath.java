/*
 * Wraps four parallel arrays of sampled ray positions and times as a raypath and answers
 * per-sample or per-time queries about it. The list getters build their results on first call and
 * cache them, so later changes to the arrays are not reflected in them. Time queries scan the time
 * array for the bracketing samples and interpolate linearly, clamping to the first or last sample
 * outside the range. Distance and depth come from two private helpers that switch from a flat
 * model to a curved one when radius is finite.
 */
package fr.m2m.acquire.captureapi.sweep;

import fr.m2m.acquire.captureapi.geom.LocalPoint;
import fr.m2m.capture.review.geometry.ILocalPoint;
import fr.m2m.capture.review.sweep.IRaypath;

import java.util.ArrayList;
import java.util.List;

public class AcquireRaypath implements IRaypath {

  /**
   * Kept by reference, not copied; all four arrays are indexed together, so they must share a
   * length, and tabT must be ascending for the time searches.
   */
  private final double[] tabX; 
  private final double[] tabY; 
  private final double[] tabZ;
  private final double[] tabT;
  private final boolean isClosed = false;  
  
  private List<Double> times;
  private List<Double> soundpaths;
  private List<Double> distances;
  private List<Double> depths;
  private List<ILocalPoint> points;

  /**
   * Sample the soundpaths are measured from; getSoundpaths needs it to be at least 1 and below the
   * array length.
   */
  int inputIndex = 1;
  /**
   * Infinite radius selects the flat model in computeDistance and computeDepth.
   */
  double radius =  Double.POSITIVE_INFINITY;

  
  public AcquireRaypath(double[] x, double[] y, double[] z, double[] t) {
    tabX = x;
    tabY = y;
    tabZ = z;
    tabT = t;
  } 
  
  @Override
  public int getSpecimenInputIndex() {
    return inputIndex;
  }

  @Override
  public List<Double> getTimes() {
    // Built once and reused; a null time array yields an empty list.
    if(times == null) {
      times = new ArrayList<Double>(); 
      if(tabT != null)  {
        for (int i = 0; i < tabT.length; i++) {
          times.add(tabT[i]); 
        }
      }
    }
    return times;
  }

  @Override
  public List<ILocalPoint> getPoints() {
    if(points == null) {
      points = new ArrayList<ILocalPoint>(); 
      // The null check is on tabT although only coordinates are read, so a missing time array also
      // empties the point list.
      if(tabT != null)  {
        for (int i = 0; i < tabT.length; i++) {
          points.add(new LocalPoint(tabX[i], tabY[i], tabZ[i])); 
        }
      }
    }
    return points;
  }

  @Override
  public List<Double> getSoundpaths() {
    double dx, dy, dz;
    double sPath;

    if(soundpaths == null)  {
      soundpaths = new ArrayList<Double>(); 
      if(tabT != null)  {        
        // Walks back from inputIndex adding plain segment lengths, then puts 0 at inputIndex and
        // accumulates forward. With inputIndex 1 and x samples 0, 3, 7 the list is [3, 0, 4]: each
        // entry is the path length from sample 1.
        for (int i = inputIndex; i>0; i--) {
          dx = tabX[i] - tabX[i-1];
          dy = tabY[i] - tabY[i-1];
          dz = tabZ[i] - tabZ[i-1];
          sPath = Math.sqrt(dx*dx + dy*dy + dz*dz);
          soundpaths.add(sPath);
        }
        soundpaths.add(0.0);
        for (int i = inputIndex+1; i<tabX.length; i++) {
          dx = tabX[i] - tabX[i-1];
          dy = tabY[i] - tabY[i-1];
          dz = tabZ[i] - tabZ[i-1];
          // Reads the entry for sample i-1 by list position, so list index must match sample
          // index, which holds when inputIndex is 1.
          sPath = soundpaths.get(i-1) + Math.sqrt(dx*dx + dy*dy + dz*dz);
          soundpaths.add(sPath);
        }
      }
    }
    return soundpaths;
  }
  
  @Override
  public List<Double> getDistances() {
    double dist;
    
    if(distances == null)  {
      distances = new ArrayList<Double>();
      if(tabT != null)  {
        for (int i = 0; i<tabX.length; i++) {
          // Here , we don't check if point is under probe or not
          dist = computeDistance(radius, tabX[i], tabY[i], tabZ[i]);
          distances.add(dist);
        }
      }
    }
    return distances;
  }

  @Override
  public List<Double> getDepths() {
    double depth;
    
    if(depths == null)  {
      depths = new ArrayList<Double>();
      if(tabT != null)  {
        for (int i = 0; i<tabX.length; i++) {
          // Here , we don't check if point is under probe or not
          depth = computeDepth(radius, tabX[i], tabY[i], tabZ[i]);
          depths.add(depth);
        }
      }
    }
    return depths;
  }

  @Override
  public ILocalPoint getPoint(double time) {
    int index = 0;
    double x, y, z, x1, y1, z1, x2, y2, z2, t1, t2;
    double factor;
    
    if(tabT == null) {
      return new LocalPoint(0,0,0);
    }

    if(time <= tabT[0]) { 
      return new LocalPoint(tabX[0], tabY[0], tabZ[0]); 
    }
    // Finds the first sample not earlier than time; since time > tabT[0], index is at least 1 and
    // tabT[index-1] < time <= tabT[index], so t2 - t1 is positive.
    while (index<tabT.length && tabT[index]<time) {
      index++;
    }
    if(index >= tabT.length) {
      return new LocalPoint(tabX[tabX.length-1], tabY[tabX.length-1], tabZ[tabX.length-1]);
    }
    x1 = tabX[index-1]; y1 = tabY[index-1]; z1 = tabZ[index-1]; t1 = tabT[index-1]; 
    x2 = tabX[index];   y2 = tabY[index];   z2 = tabZ[index];   t2 = tabT[index]; 
        
    // Example: times 0 and 2, x 0 and 10, time 0.5 gives factor 0.25 and x 2.5.
    factor = (time - t1)/(t2-t1);
    
    x = x1 + factor*(x2-x1);    
    y = y1 + factor*(y2-y1);    
    z = z1 + factor*(z2-z1);    
    return new LocalPoint(x, y, z);
  }

  @Override
  public double getSoundpath(double time) {
    double t1, t2; 
    double s1, s2; 
    double s; 
    double factor; 
    
    if(tabT == null) {
      return 0;
    }
    
    if(time <= tabT[0]) {
      // Before the first sample this returns entry 0, which with inputIndex 1 is the first
      // segment's length rather than zero.
      return getSoundpaths().get(0); 
    }
    
    int index = 0;
    while (index<tabT.length && tabT[index]<time) {
      index++;
    }
    if(index >= tabT.length) {
      return getSoundpaths().get(getSoundpaths().size()-1); 
    }
      
    t1 = tabT[index-1];
    // Interpolates between the soundpath entries of the bracketing samples, found as in getPoint.
    s1 = getSoundpaths().get(index-1);
    t2 = tabT[index]; 
    s2 = getSoundpaths().get(index); 
    
    factor = (time - t1)/(t2-t1);
    
    s = s1 + factor*(s2-s1);
    return s;
  }
  
  @Override
  public double getDistance(double time) {
    double t1, t2; 
    double x1, y1, z1, x2, y2, z2, x, y, z; 
    double factor; 
    
    if(tabT == null) {
      return 0;
    }
    
    if(time <= tabT[0]) {
      return computeDistance(radius, tabX[0], tabY[0], tabZ[0]);
    }
    
    int index = 0;
    while (index<tabT.length && tabT[index]<time) {
      index++;
    }
    if(index >= tabT.length) {
      return computeDistance(radius, tabX[tabX.length-1], tabY[tabX.length-1], tabZ[tabX.length-1]);
    }
      
    x1 = tabX[index-1]; y1 = tabY[index-1]; z1 = tabZ[index-1]; t1 = tabT[index-1];
    x2 = tabX[index];   y2 = tabY[index];   z2 = tabZ[index];   t2 = tabT[index]; 
     
    factor = (time - t1)/(t2-t1);
    
    // The position is interpolated first and then converted, so the result is the distance of the
    // interpolated point, not a blend of two sample distances.
    x = x1 + factor*(x2-x1);
    y = y1 + factor*(y2-y1);
    z = z1 + factor*(z2-z1); 
    
    return computeDistance(radius, x, y, z);
  }

  @Override
  public double getDepth(double time) {
    double t1, t2; 
    double x1, y1, z1, x2, y2, z2, x, y, z; 
    double factor; 
    
    if(tabT == null) {
      return 0;
    }
    
    if(time <= tabT[0]) {
      return computeDepth(radius, tabX[0], tabY[0], tabZ[0]);
    }
    
    int index = 0;
    while (index<tabT.length && tabT[index]<time) {
      index++;
    }
    if(index >= tabT.length) {
      return computeDepth(radius, tabX[tabX.length-1], tabY[tabX.length-1], tabZ[tabX.length-1]);
    }
      
    x1 = tabX[index-1]; y1 = tabY[index-1]; z1 = tabZ[index-1]; t1 = tabT[index-1];
    x2 = tabX[index];   y2 = tabY[index];   z2 = tabZ[index];   t2 = tabT[index]; 
     
    factor = (time - t1)/(t2-t1);
    
    x = x1 + factor*(x2-x1);
    y = y1 + factor*(y2-y1);
    z = z1 + factor*(z2-z1); 
    
    return computeDepth(radius, x, y, z);
  }

  /**
   * Flat case returns x unchanged; otherwise returns the atan2 angle, in radians, of x against
   * radius - z. y is not used.
   */
  private final double computeDistance(double radius, double x, double y, double z) {
    // Attention, axes inversés (0z doit être horizontale)
    if (Double.isInfinite(radius)) {
      return  x;
    }
    return  Math.atan2(x, radius - z);
  }

  /**
   * Flat case returns z unchanged; otherwise returns the Euclidean length of (radius - z, x), the
   * distance from the point x = 0, z = radius. y is not used.
   */
  private final double computeDepth(double radius, double x, double y, double z) {
    if (Double.isInfinite(radius)) {
      return  z;
    }
    return Math.hypot(radius - z, x);
  }
}
