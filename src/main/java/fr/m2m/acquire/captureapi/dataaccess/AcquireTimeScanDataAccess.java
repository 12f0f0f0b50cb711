/*
 * Gives the time of each trigger, read as the first value of the coder position lookup.
 * getTimedPosition keeps one TimedPositionData and refreshes it only when the trigger changes, so
 * the returned object is reused.
 */
package fr.m2m.acquire.captureapi.dataaccess;

import fr.m2m.acquire.captureapi.AcquireAcquisition;
import fr.m2m.capture.review.data.scan.ITimedPositionData;
import fr.m2m.capture.review.dataAccess.ITimedScanDataAccess;

import java.io.IOException;
import java.util.Set;

public class AcquireTimeScanDataAccess
        implements ITimedScanDataAccess {
    AcquireAcquisition acquisition;
    TimedPositionData positionData;

    public AcquireTimeScanDataAccess(final AcquireAcquisition acq) {
        this.acquisition = acq;
    }

    @Override
    public Set<Integer> getTriggerIds() {
        return acquisition.getTriggerIds();
    }

    @Override
    public ITimedPositionData getTimedPosition(int triggerId) throws IOException {
        if (positionData == null) {
            positionData = new TimedPositionData();
        }
        if (positionData.triggerId != triggerId) {
            positionData.triggerId = triggerId;
            positionData.time = acquisition.getAcquireFileDataAccess().getCoderPos(triggerId, null);
        }
        return positionData;
    }

    private class TimedPositionData implements ITimedPositionData {

        private int triggerId = -1;
        private double[] time;

        public TimedPositionData() {
            // The constructor replaces the -1 default with Integer.MAX_VALUE, so the first request
            // for any other trigger reads from the file.
            triggerId = Integer.MAX_VALUE;
        }

        @Override
        public double getTime() {
            // NaN when the lookup returned no array.
            if (time == null) {
                return Double.NaN;
            } else {
                return time[0];
            }
        }

    }
}
