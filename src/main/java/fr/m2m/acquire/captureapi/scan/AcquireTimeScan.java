/*
 * Describes a timed scan whose duration and step are read from trajectory 0 of the model, and
 * which supplies a timed recording on request.
 */
package fr.m2m.acquire.captureapi.scan;

import fr.m2m.acquire.captureapi.AcquireAcquisition;
import fr.m2m.acquire.captureapi.model.IM2kData;
import fr.m2m.acquire.captureapi.model.IM2kData.IParametresMecanique.ITrajectoire;
import fr.m2m.capture.review.scan.IEncodedScan;
import fr.m2m.capture.review.scan.IScanRecording;
import fr.m2m.capture.review.scan.ITimedScan;

public class AcquireTimeScan extends AAcquireScan implements ITimedScan {

	public AcquireTimeScan(IM2kData acquireModel, AcquireAcquisition acquisition) {
		super(acquireModel, acquisition);
	}

	/**
	 * Computed as fin minus debut, so the result is negative when fin is below debut.
	 */
	public double getDuration() {
		ITrajectoire traj = root.getParametresMecanique().getTrajectoires(0);
		return traj.getFin() - traj.getDebut();
	}

	/**
	 * Returns pas with its sign, unlike AcquireScanAxis.getStep, which takes the absolute value.
	 */
	public double getStep() {
		ITrajectoire traj = root.getParametresMecanique().getTrajectoires(0);
		return traj.getPas();
	}

	@Override
	public IEncodedScan asEncodedScan() {
		return null;
	}

	public IScanRecording getRecording() {
		return new AcquireTimeScanRecording(acquisition);
	}

}
