/*
 * Serves one ATFM profile image of a salvo as a grid of normalised amplitudes per trigger. Grid
 * size and pixel spacing come from the salvo's ATFM zone, and the amplitude bounds and reference
 * from the frame info. getImage reads the trigger's image bytes into one preallocated buffer and
 * passes them to a lazily created ImageDataAccess. Pixels and both bounds are divided by the same
 * reference amplitude, putting the reference itself at 1.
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
 * @brief @~french Représentation pour Capture des données d'image de profil issues d'un point vue ATFM d'Acquire
 */
public class AcquireAtfmProfileImageDataAccess
        implements ITfmImageDataAccess {

    private final AcquireAcquisition acquisition;
    private final int salvoId,  imageId, nbRow, nbCol;
    private final float colStep, rowStep;
    private final IFrameInfo frameInfo;
    private final IFrameAccess frameAccess;
    IFrameExtractor.IImageData frameImageData;
    private float rangeMin;
    private final float rangeMax, refAmplitudeBase;
    private final ByteBuffer bufferData;
    private ImageDataAccess imageData;

    public AcquireAtfmProfileImageDataAccess(AcquireAcquisition acq, int salvoId, int imageId) {
        this.acquisition = acq;
        this.salvoId = salvoId;
        this.imageId = imageId;

        IM2kData.IRafale rafale = acq.getAcquireModel().getRafales(salvoId);
        this.nbRow = rafale.getATFMParam().getZoneHeightPt();
        this.nbCol = rafale.getATFMParam().getZoneWidthPt();
        // Column spacing is the zone span over the column count; a zone from 0 to 40 with 200
        // columns gives 0.2.
        this.colStep = (float)((rafale.getATFMParam().getZoneMaxX() - rafale.getATFMParam().getZoneMinX())/nbCol);
        this.rowStep = (float)((rafale.getATFMParam().getZoneMaxY() - rafale.getATFMParam().getZoneMinY()) / nbRow);
        // Four bytes per pixel for the full nbCol by nbRow grid; every getImage call reuses this
        // buffer.
        this.bufferData = acq.getFrameAccess().allocateBuffer(nbCol * nbRow * 4);
        this.frameInfo = acq.getFrameAccess().getFrameInfo();
        this.frameAccess = acq.getFrameAccess();
        rangeMin = (float)frameInfo.getATFMProfileAmplitudeMinValue(salvoId);
        rangeMax = (float)frameInfo.getATFMProfileAmplitudeMaxValue(salvoId);
        refAmplitudeBase = (float)frameInfo.getATFMProfileAmplitudeRefValue(salvoId);
        // When the salvo's general parameters report getModeRedresse, the lower bound is forced to
        // 0, so getMinImageValue returns 0.
        if(rafale.getParametresGeneraux().getModeRedresse())
            rangeMin = 0;
    }

    @Override
    public float getMinImageValue() {
        return rangeMin / refAmplitudeBase;
    }

    @Override
    public float getMaxImageValue() {
        // A max of 200 with a reference of 100 gives 2.0.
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
            // Built once and returned by every call, so each getImage re-initialises the same
            // object with the newest trigger's data.
            imageData = new ImageDataAccess() {
                @Override
                public float getPixelValue(int colIndex, int rowIndex) {
                    return super.getPixelValue(colIndex, rowIndex) / refAmplitudeBase;
                }

            };
        }
        long address = frameInfo.getImageDataAddress(triggerId, salvoId, imageId);
        int size = frameInfo.getImageDataSize(triggerId, salvoId, imageId);

        // Rewind before the read so data lands from byte 0, and again after so init reads from the
        // start.
        bufferData.rewind();
        frameAccess.readFramePart(triggerId, address, size, bufferData);
        bufferData.rewind();

        imageData.init(nbRow, nbCol, bufferData, rowStep, colStep);
        return imageData;
    }
}
