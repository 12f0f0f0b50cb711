/*
 * Serves one salvo's TFM-FMC channel signals, reading 16-bit samples for a trigger and an
 * emission/reception channel pair from frame memory. The constructor derives the point count,
 * sampling period and start delay from the salvo's general parameters, and sizes a byte buffer to
 * hold one signal. It also builds, from the salvo's sequences and shots, the set of emission
 * channels and the reception channels that belong to each one. getSignal refills that buffer and
 * one reused signal object on every call, so the next call overwrites each signal it returns.
 */
package fr.m2m.acquire.captureapi.dataaccess;

import fr.m2m.acquire.captureapi.AcquireAcquisition;
import fr.m2m.acquire.captureapi.model.IM2kData;
import fr.m2m.capture.review.data.standard.ISignalData;
import fr.m2m.capture.review.dataAccess.ITfmFmcChannelDataAccess;
import fr.m2m.hal.access.IFrameAccess;
import fr.m2m.hal.access.IFrameExtractor;
import fr.m2m.hal.access.IFrameInfo;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Hashtable;
import java.util.Set;
import java.util.TreeSet;

/**
 *
 * @brief @~french Représentation pour Capture des données TFM-FMC d'Acquire
 */
public class AcquireTfmFmcDataAccess
        implements ITfmFmcChannelDataAccess {

    private final AcquireAcquisition acquisition;
    private final int salvoId, imageId;
    private final IFrameInfo frameInfo;
    private final IFrameAccess frameAccess;
    IFrameExtractor.IImageData frameImageData;
    private final ByteBuffer bufferData;
    private SignalDataAccess.SignalData signalData;

    /**
     * Holds the sorted ids of each shot's first emission channel; a channel used by several shots
     * appears only once.
     */
    final TreeSet<Integer> transmissionChannelIds = new TreeSet<>();

    /**
     * Maps an emission channel to the reception channels of the shot that uses it as its first
     * emission channel.
     */
    final Hashtable<Integer, TreeSet<Integer>> receptionChannelIds;

    private final float sampling, start;

    public AcquireTfmFmcDataAccess(AcquireAcquisition acq, int salvoId, int imageId) {
        this.acquisition = acq;
        this.salvoId = salvoId;
        this.imageId = imageId;

        IM2kData.IRafale rafale = acq.getAcquireModel().getRafales(salvoId);

        double longueur = rafale.getParametresGeneraux().getLongueurNumerisation();
        double freq = rafale.getParametresGeneraux().getFrequenceNumReelle();
        // For example, a length of 100 at a frequency of 50e6 gives 5000 points and a sampling
        // period of 0.02.
        int nbPoint = (int) (longueur * freq * 1e-6);
        this.sampling = (float) (1e6 / freq);
        this.start = (float) rafale.getParametresGeneraux().getRetardNumerisation();

        // The buffer takes two bytes per 16-bit sample.
        this.bufferData = acq.getFrameAccess().allocateBuffer(nbPoint * 2);
        this.frameInfo = acq.getFrameAccess().getFrameInfo();
        this.frameAccess = acq.getFrameAccess();
        for (IM2kData.IRafale.ISequence sequence : rafale.getSequences()) {
            for (IM2kData.IRafale.ISequence.ITir tir : sequence.getTirs()) {
                transmissionChannelIds.add(tir.getVoieEmissions(0));
            }
        }
        receptionChannelIds = new Hashtable<>();

        for (IM2kData.IRafale.ISequence sequence : rafale.getSequences()) {
            for (IM2kData.IRafale.ISequence.ITir tir : sequence.getTirs()) {
                TreeSet<Integer> recep = new TreeSet<>();
                // A later shot with the same first emission channel replaces the set that an
                // earlier shot stored.
                receptionChannelIds.put(tir.getVoieEmissions(0), recep);

                for (int idxVoie : tir.getVoieReceptions()) {
                    recep.add(idxVoie);
                }
            }
        }
    }

    @Override
    public Set<Integer> getTriggerIds() {
        return acquisition.getTriggerIds();
    }

    @Override
    public float getSamplingPeriod() {
        return sampling;
    }

    /**
     * Samples are signed 16-bit values, so the limits and the reference are the short range.
     */
    @Override
    public float getMinSignalValue() {
        return Short.MIN_VALUE;
    }

    @Override
    public float getMaxSignalValue() {
        return Short.MAX_VALUE;
    }

    @Override
    public float getRefSignalValue() {
        return Short.MAX_VALUE;
    }

    @Override
    public Set<Integer> getTransmissionChannelIds() {
        return transmissionChannelIds;
    }

    @Override
    public Set<Integer> getReceptionChannelIds(int transmissionChannelId) {
        // Returns null for an emission channel that no shot uses.
        return receptionChannelIds.get(transmissionChannelId);
    }

    @Override
    public ISignalData getSignal(int triggerId, int transmissionChannelId, int receptionChannelId) throws IOException {
        // The image index is fixed at 0 for this lookup, and a negative address means there is no
        // data, so the method returns null.
        long address = frameInfo.getChannelDataAddress(triggerId, this.salvoId, 0, transmissionChannelId, receptionChannelId);
        if (address < 0) {
            return null;
        }
        int size = frameInfo.getChannelDataSize(triggerId, this.salvoId, 0, transmissionChannelId, receptionChannelId);

        // The sample array is allocated once, sized from the first signal read, and is reused
        // after that.
        if (signalData == null) {
            short[] tabS = new short[size / 2];
            signalData = new SignalDataAccess.SignalData(tabS, start, sampling, 1f, 1);
        }

        // Halving the byte size gives the sample count, so 10000 bytes yields 5000 shorts, which
        // are copied from the start of the buffer in the buffer's byte order.
        int sizeShort = size / 2;
        bufferData.rewind();
        frameAccess.readFramePart(triggerId, address, size, bufferData);
        bufferData.rewind();
        bufferData.asShortBuffer().get(signalData.getSignal(), 0, sizeShort);

        return signalData;
    }

}
