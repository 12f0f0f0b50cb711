/*
 * Serves one TFM image of a salvo as a grid of normalised amplitudes per trigger. Grid size and
 * spacing come from the salvo's TFM zone, and the amplitude bounds and reference from the frame
 * info. Each getImage call reads the trigger's image bytes into one preallocated buffer and
 * re-initialises a single lazily built ImageDataAccess. Pixels and bounds share one scale by
 * dividing by the reference amplitude.
 */
package fr.m2m.acquire.captureapi.dataaccess;

import fr.m2m.acquire.captureapi.AcquireAcquisition;
import fr.m2m.acquire.captureapi.model.IM2kData;
import fr.m2m.capture.review.data.tfm.IImageData;
import fr.m2m.capture.review.dataAccess.ITfmImageDataAccess;
import fr.m2m.hal.access.IFrameAccess;
import fr.m2m.hal.access.IFrameExtractor;
import fr.m2m.hal.access.IFrameInfo;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Set;

/**
 *
 * @brief @~french Représentation pour Capture des données d'image TFM d'Acquire
 */
public class AcquireTfmDataAccess
        implements ITfmImageDataAccess {

    private final AcquireAcquisition acquisition;
    private final int salvoId, imageId, nbRow, nbCol;
    private final float colStep, rowStep;
    private final IFrameInfo frameInfo;
    private final IFrameAccess frameAccess;
    IFrameExtractor.IImageData frameImageData;
    private float rangeMin;
    private final float rangeMax, refAmplitudeBase;
    private final ByteBuffer bufferData;
    private ImageDataAccess imageData;

    public AcquireTfmDataAccess(AcquireAcquisition acq, int salvoId, int imageId) {
        this.acquisition = acq;
        this.salvoId = salvoId;
        this.imageId = imageId;

        IM2kData.IRafale rafale = acq.getAcquireModel().getRafales(salvoId);
        this.nbRow = rafale.getTFMParam().getZoneHeightPt();
        this.nbCol = rafale.getTFMParam().getZoneWidthPt();
        // Spacing is span over count; a row span of 10 over 50 rows gives 0.2 per row.
        this.colStep = (float) ((rafale.getTFMParam().getZoneMaxX() - rafale.getTFMParam().getZoneMinX()) / nbCol);
        this.rowStep = (float) ((rafale.getTFMParam().getZoneMaxY() - rafale.getTFMParam().getZoneMinY()) / nbRow);
        // Sized at four bytes per pixel for the whole grid and reused across triggers.
        this.bufferData = acq.getFrameAccess().allocateBuffer(nbCol * nbRow * 4);
        this.frameInfo = acq.getFrameAccess().getFrameInfo();
        this.frameAccess = acq.getFrameAccess();
        rangeMin = (float) frameInfo.getTFMAmplitudeMinValue(salvoId);
        rangeMax = (float) frameInfo.getTFMAmplitudeMaxValue(salvoId);
        refAmplitudeBase = (float) frameInfo.getTFMAmplitudeRefValue(salvoId);
        // With getModeRedresse set, the minimum is 0 rather than the frame info's value.
        if (rafale.getParametresGeneraux().getModeRedresse()) {
            rangeMin = 0;
        }
    }

    @Override
    public float getMinImageValue() {
        return rangeMin / refAmplitudeBase;
    }

    @Override
    public float getMaxImageValue() {
        // Dividing by the reference gives 1 for an amplitude equal to it, matching
        // getRefImageValue; max 150 over ref 100 gives 1.5.
        return rangeMax / refAmplitudeBase;
    }

    @Override
    public float getRefImageValue() {
        return 1;
    }

    @Override
    public Set<Integer> getTriggerIds() {
        return acquisition.getTriggerIds();
    }

    @Override
    public IImageData getImage(int triggerId) throws IOException {
        if (imageData == null) {
            // Pixel values go through the same division as the bounds so callers compare them on
            // one scale.
            imageData = new ImageDataAccess() {
                @Override
                public float getPixelValue(int colIndex, int rowIndex) {
                    return super.getPixelValue(colIndex, rowIndex) / refAmplitudeBase;
                }

            };
        }
        long address = frameInfo.getImageDataAddress(triggerId, salvoId, imageId);
        int size = frameInfo.getImageDataSize(triggerId, salvoId, imageId);

        // Rewind so the read fills from byte 0, then rewind again so init reads the grid from its
        // first pixel.
        bufferData.rewind();
        frameAccess.readFramePart(triggerId, address, size, bufferData);
        bufferData.rewind();

        imageData.init(nbRow, nbCol, bufferData, rowStep, colStep);
        return imageData;
    }
}
