/*
 * Serves an encoded-only recording. The timed query answers false and its factory returns null,
 * while the encoded factory builds one data access for the acquisition on the first call and
 * returns that same instance afterwards.
 */
package fr.m2m.acquire.captureapi.scan;

import fr.m2m.acquire.captureapi.AcquireAcquisition;
import fr.m2m.acquire.captureapi.dataaccess.AcquireEncodedScanDataAccess;
import fr.m2m.capture.review.dataAccess.IEncodedScanDataAccess;
import fr.m2m.capture.review.dataAccess.ITimedScanDataAccess;
import fr.m2m.capture.review.scan.IScanRecording;

public class AcquireEncodedScanRecording implements IScanRecording {
	private AcquireEncodedScanDataAccess	dataAccess;
	private final AcquireAcquisition		acquisition;

	public AcquireEncodedScanRecording(AcquireAcquisition acq) {
		acquisition = acq;
	}

	public boolean hasTimedScan() {
		return false;
	}

	public boolean hasEncodedScan() {
		return true;
	}

	/**
	 * Callers must check hasTimedScan before calling this.
	 */
	public ITimedScanDataAccess createTimedScanDataAccess() {
		return null;
	}

	public IEncodedScanDataAccess createEncodedScanAccess() {
		if (dataAccess == null) {
			dataAccess = new AcquireEncodedScanDataAccess(acquisition);
		}
		return dataAccess;
	}

}
