/*
 * Wraps one gate's settings from a burst as an IGate that also serves as its own threshold and
 * sound-path range. The constructor fixes the threshold type from the gate mode, while the
 * detection mode is read from the same mode on each call. Start and end times come from the gate's
 * first start and width entries. They are shifted by the burst's digitization delay only while no
 * synchronizing gate is set, so calling setSynchronizingGate changes later time results.
 * getRecording hands out a recording view over the same burst, gate and acquisition.
 */
package fr.m2m.acquire.captureapi.gate;

import fr.m2m.acquire.captureapi.AcquireAcquisition;
import fr.m2m.acquire.captureapi.model.IM2kData;
import fr.m2m.capture.review.ELang;
import fr.m2m.capture.review.colorMap.IColorMap;
import fr.m2m.capture.review.gate.EDetectionMode;
import fr.m2m.capture.review.gate.EThresholdType;
import fr.m2m.capture.review.gate.IGate;
import fr.m2m.capture.review.gate.IGateRecording;
import fr.m2m.capture.review.gate.IRange;
import fr.m2m.capture.review.gate.ISoundpathRange;
import fr.m2m.capture.review.gate.IThreshold;

/**
 * Acquire implementation of IGate
 */
public class AcquireGate implements IGate, ISoundpathRange, IThreshold {

    private final IM2kData.IRafale.IParametresGeneraux.IPorte model;
    private final IM2kData.IRafale root;
    private EThresholdType thType;
    private final AcquireAcquisition acquisition;
    public AcquireGate(final AcquireAcquisition acq, IM2kData.IRafale.IParametresGeneraux.IPorte model, IM2kData.IRafale root) {
        this.model = model;
        this.root = root;
        this.acquisition = acq;
        int mode = model.getMode();
        // Modes 12 and up are always absolute. Below 12, modes 0-4 and 6 take the sign of the
        // first height, e.g. mode 2 with height -30 gives NEGATIVE, and modes 5 and 7-11 are
        // absolute.
        if (mode < 12) {
            switch (mode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
                // The sign of the threshold height gives the threshold type
                if (model.getHauteurs(0) >= 0) {
                    thType = EThresholdType.POSITIVE;
                } else {
                    thType = EThresholdType.NEGATIVE;
                }
                break;
            case 5:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                thType = EThresholdType.ABSOLUTE;
                break;
            default:
                // Negative modes leave the threshold type unset
                break;
            }
        } else {
            thType = EThresholdType.ABSOLUTE;
        }
    }

    @Override
    public String getName() {
        return model.getNom();
    }

    @Override
    public String getName(ELang lang) {
        return model.getNom();
    }
    
    @Override
    public IColorMap getSignalValueColorMap() {
        return null;
    }

    @Override
    public IColorMap getSignalTimeColorMap() {
        return null;
    }

    @Override
    public IColorMap getSignalDepthColorMap() {
        return null;
    }

    /**
     * A new recording object is built on every call.
     */
    @Override
    public IGateRecording getRecording() {
        return new AcquireGateRecording(acquisition, root, model, this);
    }

    @Override
    public EDetectionMode getDetectionMode() {
        // Modes 4 to 7, any mode above 13 and any negative mode have no detection mode and throw;
        // e.g. mode 9 maps to FIRST_PEAK.
        switch (model.getMode()) {
        case 0:
        case 8:
        case 12:
            return EDetectionMode.MAX_PEAK;
            
        case 1:
        case 9:
        case 13:
            return EDetectionMode.FIRST_PEAK;
            
        case 2:
        case 10:
            return EDetectionMode.FIRST_THRESHOLD;
            
        case 3:
        case 11:
            return EDetectionMode.LAST_PEAK;
            
        default:
            throw new UnsupportedOperationException("Gate mode not supported");
        }
    }

    @Override
    public IThreshold getThreshold() {
        return this;
    }
    
    @Override
    public IRange getRange() {
        return this;
    }

    @Override
    public double getStartTime() {
        double start = model.getDebuts(0);
        if (synchro == null) {
            // Without a synchronizing gate, the start is offset by the digitization delay
            start += this.root.getParametresGeneraux().getRetardNumerisation();
        }
        return start;
    }

    @Override
    public double getEndTime() {
        // The end uses getStartTime, so it carries the same delay offset.
        return getStartTime() + model.getLargeurs(0);
    }

    @Override
    public double getPositiveValue() {
        if (this.thType == EThresholdType.NEGATIVE) {
            return 0;
        }
        // The first height is read as a percentage, e.g. -25 gives 0.25 here and -0.25 from
        // getNegativeValue when the type is ABSOLUTE.
        return Math.abs(model.getHauteurs(0) / 100.0);
    }

    @Override
    public double getNegativeValue() {
        if (this.thType == EThresholdType.POSITIVE) {
            return 0;
        }
        return -Math.abs(model.getHauteurs(0) / 100.0);
    }

    @Override
    public EThresholdType getThresholdType() {
        return thType;
    }

    /**
     * Stays null until setSynchronizingGate is called; getStartTime reads it.
     */
    private IGate synchro = null;
    @Override
    public void setSynchronizingGate(IGate synchro) {
        this.synchro = synchro; 
    }

    @Override
    public IGate getSynchronizingGate() {
        return synchro;
    }


}
