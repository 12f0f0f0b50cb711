/*
 * Gives the encoder position of each trigger, shifted by the acquisition's column and line
 * offsets, with a fixed skew taken from the transducer orientation of salvo 0. getEncodedPosition
 * keeps one EncodedPositionData and reads coder positions only when the trigger differs from the
 * one last loaded. The returned object is therefore reused and overwritten by later calls.
 */
package fr.m2m.acquire.captureapi.dataaccess;

import fr.m2m.acquire.captureapi.AcquireAcquisition;
import fr.m2m.capture.review.data.scan.IEncodedPositionData;
import fr.m2m.capture.review.dataAccess.IEncodedScanDataAccess;
import fr.m2m.capture.review.transducer.ITransducer;

import java.io.IOException;
import java.util.Set;

public class AcquireEncodedScanDataAccess
        implements IEncodedScanDataAccess{
    AcquireAcquisition acquisition;
    EncodedPositionData positionData;

    /**
     * Offsets are read once in the constructor from the acquisition model and added to each raw
     * coder value.
     */
    double offsetScanning;
    double offsetIncrement;
    final double skewFromSetup;

    public AcquireEncodedScanDataAccess(final AcquireAcquisition acq) {
        this.acquisition = acq;
        offsetScanning = acq.getAcquireModel().getAcquisition().getOffsetColonne();
        offsetIncrement = acq.getAcquireModel().getAcquisition().getOffsetLigne();
        // Be careful: it would not work with multiple channel defined in multiple rafales
        ITransducer transducer = acq.getTransducerFromSalvo(acq.getAcquireModel().getRafales(0));
        skewFromSetup = acq.getScan().getTransducerOrientation(transducer);
    }

    @Override
    public Set<Integer> getTriggerIds() {
        return acquisition.getTriggerIds();
    }

    @Override
    public IEncodedPositionData getEncodedPosition(int triggerId) throws IOException {
        if (positionData == null) {
            positionData = new EncodedPositionData();
        }
        // triggerId starts at -1, so the first request for any non-negative trigger reads from the
        // file.
        if (positionData.triggerId != triggerId) {
            positionData.triggerId = triggerId;
            positionData.posCoder = acquisition.getAcquireFileDataAccess().getCoderPos(triggerId, null);
        }
        return positionData;
    }

    private class EncodedPositionData implements IEncodedPositionData {

        private double[] posCoder;
        private int triggerId = -1;

        @Override
        public double getMainAxisCoord() {
            return posCoder[0] + offsetScanning;
        }

        @Override
        public double getSecondAxisCoord() {
            // A coder with one value has no second axis; the coordinate is then 0 and
            // offsetIncrement is not applied.
            if(posCoder.length > 1) {
                return posCoder[1] + offsetIncrement;
            }
            else {
                return 0;
            }
        }

        @Override
        public double getSkew() {
            return skewFromSetup;
        }
    }
}
