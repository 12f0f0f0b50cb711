/*
 * Exposes one shot's emission and reception channel numbers as sets, built from the shot's channel
 * arrays on first request and cached after that. Duplicate channel numbers collapse into one
 * entry, and array order is lost.
 */
package fr.m2m.acquire.captureapi.sweep;

import fr.m2m.acquire.captureapi.model.IM2kData;
import fr.m2m.capture.review.sweep.IAperture;

import java.util.HashSet;
import java.util.Set;

public class AcquireAperture implements IAperture {
  private final IM2kData.IRafale.ISequence.ITir tir;
  HashSet<Integer> emission; 
  HashSet<Integer> reception; 

  public AcquireAperture(IM2kData.IRafale.ISequence.ITir tir) {
    this.tir = tir;
  }

  
  @Override
  public Set<Integer> getEmmissionChannels() {
    // Later calls return the same cached set, so any change to the shot's arrays after the first
    // call is not seen.
    if(emission == null) {
      emission = new HashSet<Integer>(); 
      int[] voies = tir.getVoieEmissions();
      for (int i=0; i<voies.length; i++) {
        emission.add(voies[i]);
      }
    }
    return emission;
  } 
  
  @Override
  public Set<Integer> getReceptionChannels() {
    if(reception == null) {
      reception = new HashSet<Integer>(); 
      int[] voies = tir.getVoieReceptions();
      for (int i=0; i<voies.length; i++) {
        reception.add(voies[i]);
      }
    }
    return reception;
  }

}
