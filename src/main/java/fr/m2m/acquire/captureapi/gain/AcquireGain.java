/*
 * Presents one IRafale's gain settings through IGain: the analog and digital gains come from the
 * burst's general parameters, narrowed to float, while the adjustment gain is fixed at zero and
 * the ITcg, IDac, IDgs, recording and beam-balancing getters all return null, so callers must
 * treat those as absent.
 */
package fr.m2m.acquire.captureapi.gain;

import fr.m2m.acquire.captureapi.model.IM2kData;
import fr.m2m.capture.review.gain.IBeamBalancing;
import fr.m2m.capture.review.gain.IDac;
import fr.m2m.capture.review.gain.IDgs;
import fr.m2m.capture.review.gain.IGain;
import fr.m2m.capture.review.gain.IGainRecording;
import fr.m2m.capture.review.gain.ITcg;

/**
 * Acquire implementation of an IGain
 */
public class AcquireGain implements IGain {

    /**
     * The burst whose general parameters are read again on every call; nothing is cached, so later
     * changes to it show through.
     */
    private final IM2kData.IRafale rafSource;
    
    public AcquireGain(IM2kData.IRafale raf) {
        rafSource = raf;
    }
    
    @Override
    public float getAnalogicalGain() {
        return (float) rafSource.getParametresGeneraux().getGainBalayage();
    }

    @Override
    public float getDigitalGain() {
        return (float) rafSource.getParametresGeneraux().getGainNumerique();
    }

    @Override
    public float getAdjustmentGain() {
        return 0;
    }

    @Override
    public ITcg getTcg() {
        return null;
    }

    @Override
    public IDac getDac() {
        return null;
    }

    @Override
    public IDgs getDgs() {
        return null;
    }

    @Override
    public IGainRecording getRecording() {
        return null;
    }

    @Override
    public IBeamBalancing getBeamBalancing() {
        return null;
    }

}
