/*
 * Exposes the ATFM echo profile of one salvo and image as a list of points per trigger, each point
 * holding a horizontal coordinate and a depth. The constructor takes the zone width and depth
 * bounds from the salvo's ATFM parameters. getProfileEcho creates one DepthDataList on its first
 * call and reads a trigger's raw bytes only when the trigger differs from the last one loaded,
 * copying them as floats into the list. The same list and element object are returned every time,
 * so they reflect only the latest trigger read.
 */
package fr.m2m.acquire.captureapi.dataaccess;

import fr.m2m.acquire.captureapi.AcquireAcquisition;
import fr.m2m.acquire.captureapi.model.IM2kData;
import fr.m2m.capture.review.data.tfm.IDepthData;
import fr.m2m.capture.review.dataAccess.IAtfmProfileEchoDataAccess;
import fr.m2m.hal.access.AcquireFileDataAccess;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.AbstractList;
import java.util.List;
import java.util.Set;

/**
 *
 * @brief @~french Représentation pour Capture des données de profil d'écho issus d'un point vue ATFM d'Acquire
 */
public class AcquireAtfmProfileEchoDataAccess
        implements IAtfmProfileEchoDataAccess {

    private final AcquireAcquisition acquisition;
    private final AcquireFileDataAccess dataAccess;
    /**
     * nbCol is the zone width in points and sets how many points the returned list reports.
     */
    private final int salvoId, imageId, nbCol;
    private final float minDepth, maxDepth;

    DepthDataList depthDataList = null;
    /**
     * Raw read buffer kept between calls and reallocated only when a profile needs more bytes than
     * its capacity.
     */
    ByteBuffer buffer;

    public AcquireAtfmProfileEchoDataAccess(AcquireAcquisition acq, int salvoId, int imageId) {
        this.acquisition = acq;
        this.dataAccess = acq.getAcquireFileDataAccess();
        this.salvoId = salvoId;
        this.imageId = imageId;

        IM2kData.IRafale rafale = acq.getAcquireModel().getRafales(salvoId);
        this.nbCol = rafale.getATFMParam().getZoneWidthPt();
        minDepth = (float)rafale.getATFMParam().getZoneMinY();
        maxDepth = (float)rafale.getATFMParam().getZoneMaxY();
    }

    @Override
    public float getMinDepth() {
        return minDepth;
    }

    @Override
    public float getMaxDepth() {
        return maxDepth;
    }

    @Override
    public Set<Integer> getTriggerIds() {
        return acquisition.getTriggerIds();
    }

    @Override
    public List<IDepthData> getProfileEcho(int triggerId) throws IOException {
        if (depthDataList == null) {
            depthDataList = new DepthDataList(nbCol);
            // Address and size depend on the salvo and image but not the trigger, so they are
            // fetched once and reused for every trigger.
            depthDataList.depthDataAddress = dataAccess.getProfileEchoDataAddress(salvoId, 0, imageId);
            depthDataList.depthDataSize = dataAccess.getProfileEchoDataSize(salvoId, 0, imageId);
        }
        if(triggerId != depthDataList.frameIndex) {
            depthDataList.frameIndex = triggerId;
            // clear sets the position back to 0 so put writes from the start of the float buffer.
            depthDataList.dataBuffer.clear();
            int sizeToRead = depthDataList.depthDataSize;
            if (buffer == null || buffer.capacity() < sizeToRead) {
                buffer = AcquireFileDataAccess.allocateBufferNative(sizeToRead);
            }
            buffer.rewind();
            acquisition.getAcquireFileDataAccess().readData(triggerId, buffer, depthDataList.depthDataAddress, sizeToRead);
            // Position back to 0 so asFloatBuffer views the bytes from the start rather than from
            // where the read left off.
            buffer.position(0);
            depthDataList.dataBuffer.put(buffer.asFloatBuffer());
        }
        return depthDataList;
    }

    private static class DepthDataList extends AbstractList<IDepthData> {

        /**
         * One element object shared by all get calls; get only moves its index, so read a point's
         * values before asking for the next.
         */
        private final DepthData depthData = new DepthData(this);
        private final FloatBuffer dataBuffer;
        private final int nbCol;
        /**
         * frameIndex -1 means no trigger has been loaded yet.
         */
        private int frameIndex = -1, depthDataAddress, depthDataSize;

        public DepthDataList(int nbCol) {
            this.nbCol = nbCol;
            dataBuffer = FloatBuffer.allocate(8 * nbCol);
        }

        @Override
        public IDepthData get(int index) {
            depthData.depthIndex = index;
            return depthData;
        }

        @Override
        public int size() {
            return nbCol;
        }
    }

    private static class DepthData implements IDepthData {

        private final DepthDataList depthDataList;
        private int depthIndex = -1;

        public DepthData(DepthDataList depthDataList) {
            this.depthDataList = depthDataList;
        }

        @Override
        public float getDepth() {
            // Points are stored as interleaved float pairs, horizontal then depth; index 3 reads
            // its depth from float 7.
            float val = depthDataList.dataBuffer.get(2 * depthIndex + 1);
             return val;
        }

        @Override
        public float getHorizontalCoord() {
            // Horizontal coordinate is the first float of the pair, e.g. float 6 for index 3.
            float val = depthDataList.dataBuffer.get(2 * depthIndex);
            return val;
        }
    }
}
