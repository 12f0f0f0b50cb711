/*
 * Timed counterpart of the encoded recording. hasTimedScan is true and the encoded factory returns
 * null, while the timed data access is built on the first request and reused by later calls on
 * this instance.
 */
package fr.m2m.acquire.captureapi.scan;

import fr.m2m.acquire.captureapi.AcquireAcquisition;
import fr.m2m.acquire.captureapi.dataaccess.AcquireTimeScanDataAccess;
import fr.m2m.capture.review.dataAccess.IEncodedScanDataAccess;
import fr.m2m.capture.review.dataAccess.ITimedScanDataAccess;
import fr.m2m.capture.review.scan.IScanRecording;

public class AcquireTimeScanRecording implements IScanRecording {
	private AcquireTimeScanDataAccess	dataAccess;
	private final AcquireAcquisition	acquisition;

	public AcquireTimeScanRecording(AcquireAcquisition acq) {
		acquisition = acq;
	}

	public boolean hasTimedScan() {
		return true;
	}

	public boolean hasEncodedScan() {
		return false;
	}

	public ITimedScanDataAccess createTimedScanDataAccess() {
		if (dataAccess == null) {
			dataAccess = new AcquireTimeScanDataAccess(acquisition);
		}
		return dataAccess;
	}

	/**
	 * Callers must check hasEncodedScan before calling this.
	 */
	public IEncodedScanDataAccess createEncodedScanAccess() {
		return null;
	}

}
