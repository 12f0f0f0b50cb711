/*
 * Exposes one TFM image's horizontal echo, per trigger, as a list of pixels read straight from
 * frame memory. The constructor derives the grid size and the coordinate steps from the salvo's
 * TFM zone, and allocates one buffer of eight bytes per column. Each getHorizontalEcho call
 * refills that shared buffer and returns the same list object. Every element of that list is one
 * reused pixel view, repositioned on each get, so values taken from an earlier call or an earlier
 * element change once the next one is read.
 */
package fr.m2m.acquire.captureapi.dataaccess;

import fr.m2m.acquire.captureapi.AcquireAcquisition;
import fr.m2m.acquire.captureapi.model.IM2kData;
import fr.m2m.capture.review.data.tfm.IPixelData;
import fr.m2m.capture.review.dataAccess.ITfmHorizontalEchoDataAccess;
import fr.m2m.hal.access.IFrameAccess;
import fr.m2m.hal.access.IFrameExtractor;
import fr.m2m.hal.access.IFrameInfo;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.AbstractList;
import java.util.List;
import java.util.Set;

public class AcquireHorizontalEchoDataAccess
        implements ITfmHorizontalEchoDataAccess {

    private final AcquireAcquisition acquisition;
    /**
     * nbRow and nbCol are the zone height and width in points; nbCol also sets the list length and
     * the buffer size.
     */
    private final int salvoId,  imageId, nbRow, nbCol;
    private final float verticalStep, horizontalStep;
    private final IFrameInfo frameInfo;
    private final IFrameAccess frameAccess;
    IFrameExtractor.IImageData frameImageData;
    private final ByteBuffer bufferData;
    private EchoHData echoData;

    public AcquireHorizontalEchoDataAccess(AcquireAcquisition acq, int salvoId, int imageId) {
        this.acquisition = acq;
        this.salvoId = salvoId;
        this.imageId = imageId;

        IM2kData.IRafale rafale = acq.getAcquireModel().getRafales(salvoId);

        this.nbRow = rafale.getTFMParam().getZoneHeightPt();
        this.nbCol =  rafale.getTFMParam().getZoneWidthPt();
        // Each step is the zone extent divided by the point count: a zone from 0 to 100 with 50
        // columns gives 2 per column.
        this.horizontalStep = (float) ((rafale.getTFMParam().getZoneMaxX() - rafale.getTFMParam().getZoneMinX()) / nbCol);
        this.verticalStep = (float) ((rafale.getTFMParam().getZoneMaxY() - rafale.getTFMParam().getZoneMinY()) / nbRow);
        // Each column holds two 4-byte ints, the peak's row index at offset 0 and its amplitude at
        // offset 4, as PixelData reads them.
        this.bufferData = acq.getFrameAccess().allocateBuffer(nbCol * 8);
        this.frameInfo = acq.getFrameAccess().getFrameInfo();
        this.frameAccess = acq.getFrameAccess();
    }

    @Override
    public List<IPixelData> getHorizontalEcho(int triggerId) throws IOException {
        // The list wrapper is created lazily on the first call and then reused for every trigger.
        if (echoData == null) {
            echoData = new EchoHData();
        }

        long address = frameInfo.getHEchoDataAddress(triggerId, salvoId, imageId);
        int size = frameInfo.getHEchoDataSize(triggerId, salvoId, imageId);

        // Rewinding before and after the read leaves the position at zero for the read and for any
        // relative access afterwards; PixelData itself reads by absolute offset.
        bufferData.rewind();
        frameAccess.readFramePart(triggerId, address, size, bufferData);
        bufferData.rewind();

        echoData.init(bufferData, nbCol);
        return echoData;
    }

    @Override
    public float getMinImageValue() {
        return 0;
    }

    /**
     * Max and reference share the 700000 scale, and getValue divides raw amplitudes by it, so a
     * raw 350000 reads as 0.5.
     */
    @Override
    public float getMaxImageValue() {
        return 700000;
    }

    @Override
    public float getRefImageValue() {
        return 700000;
    }

    @Override
    public Set<Integer> getTriggerIds() {
        return acquisition.getTriggerIds();
    }

    private class EchoHData extends AbstractList<IPixelData> {

        private ByteBuffer bufferData;
        /**
         * A single pixel view is repositioned by each get, so callers must copy its values before
         * they fetch another element.
         */
        PixelData pixelData = new PixelData();
        private int nbPeak;

        public EchoHData() {

        }

        public EchoHData init(ByteBuffer bufferData, int nbPeak) {
            this.bufferData = bufferData;
            this.nbPeak = nbPeak;
            return this;
        }

        @Override
        public IPixelData get(int i) {
            return pixelData.init(bufferData, i);
        }

        @Override
        public int size() {
            return nbPeak;
        }
    }

    private class PixelData implements IPixelData {

        private ByteBuffer bufferData;
        private int columnIndex = -1;

        public PixelData() {
        }

        public PixelData init(ByteBuffer bufferData, int columnIndex) {
            this.bufferData = bufferData;
            this.columnIndex = columnIndex;
            return this;
        }

        @Override
        public float getValue() {
            // The amplitude is the second int of the column's 8-byte entry, scaled by the
            // reference value.
            return bufferData.getInt(columnIndex * 8 + 4) / getRefImageValue();
        }

        @Override
        public float getHorizontalCoord() {
            // Column 10 with a step of 2 gives a horizontal coordinate of 20.
            return columnIndex * horizontalStep;

        }

        @Override
        public float getVerticalCoord() {
            // The first int of the entry is the peak's row index, which the vertical step turns
            // into a vertical coordinate.
            return bufferData.getInt(columnIndex * 8) * verticalStep;
        }
    }
}
