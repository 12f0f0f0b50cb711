/*
 * Builds an encoded scan from the acquisition model, with one axis per numbered trajectory and
 * each axis cached after its first build. getPosition writes the two scan coordinates into X, Y or
 * Z using the axis directions from the superclass, and the projection methods read them back. The
 * reference methods choose a fixed frame at the origin from the primary trajectory number and the
 * first rafale's index.
 */
package fr.m2m.acquire.captureapi.scan;

import fr.m2m.acquire.captureapi.AcquireAcquisition;
import fr.m2m.acquire.captureapi.geom.GlobalPoint;
import fr.m2m.acquire.captureapi.geom.LocalPoint;
import fr.m2m.acquire.captureapi.geom.Reference;
import fr.m2m.acquire.captureapi.geom.Vector;
import fr.m2m.acquire.captureapi.model.IM2kData;
import fr.m2m.acquire.captureapi.model.IM2kData.IParametresMecanique.ITrajectoire;
import fr.m2m.capture.review.geometry.ILocalPoint;
import fr.m2m.capture.review.geometry.IReference;
import fr.m2m.capture.review.scan.EAxisDirection;
import fr.m2m.capture.review.scan.IEncodedScan;
import fr.m2m.capture.review.scan.IScanAxis;
import fr.m2m.capture.review.scan.IScanRecording;
import fr.m2m.capture.review.scanner.IEncodedAxis;
import fr.m2m.capture.review.transducer.ITransducer;

import java.util.Collections;
import java.util.List;

public class AcquireEncodedScan extends AAcquireScan implements IEncodedScan {
	
	/**
	 * Built on the first getMainAxis call and reused by every later call.
	 */
	IScanAxis			mainAxis;
	/**
	 * Stays null while the model has no secondary trajectory, so getSecondAxis repeats that check
	 * on each call.
	 */
	IScanAxis			secondAxis;

	public AcquireEncodedScan(IM2kData acquireModel, AcquireAcquisition acquisition) {
		super(acquireModel, acquisition);
	}


	/**
	 * Uses the trajectory numbered by getTrajPrimaire; the encoded axis is the first scanner axis
	 * whose name equals the trajectory's axe, and stays null when there is no scanner or no name
	 * matches.
	 */
	public IScanAxis getMainAxis() {
		if (mainAxis == null) {
			int numTraj = root.getAcquisition().getTrajPrimaire();
			ITrajectoire traj = root.getParametresMecanique().getTrajectoires(numTraj);
			List<IEncodedAxis> listAxis = acquisition.getScanner() == null ? Collections.emptyList() : acquisition.getScanner().getEncodedAxis();
			IEncodedAxis coderAxis = null;
			for (IEncodedAxis axis : listAxis) {
				if (axis.getName().equals(traj.getAxe())) {
					coderAxis = axis;
					break;
				}
			}

			mainAxis = new AcquireScanAxis(traj, coderAxis, getMainAxisDirection());
		}
		return mainAxis;
	}

	public IScanAxis getSecondAxis() {
		// Returns null, without caching, when there is no secondary trajectory; otherwise it
		// builds the axis the same way as getMainAxis.
		if (secondAxis == null && root.getAcquisition().getHasTrajSecondaire()) {
			int numTraj = root.getAcquisition().getTrajSecondaire();
			ITrajectoire traj = root.getParametresMecanique().getTrajectoires(numTraj);
			List<IEncodedAxis> listAxis = acquisition.getScanner() == null ? Collections.emptyList() : acquisition.getScanner().getEncodedAxis();
			IEncodedAxis coderAxis = null;
			for (IEncodedAxis axis : listAxis) {
				if (axis.getName().equals(traj.getAxe())) {
					coderAxis = axis;
					break;
				}
			}
			secondAxis = new AcquireScanAxis(traj, coderAxis, getSecondAxisDirection());
		}
		return secondAxis;
	}
	
	/**
	 * Components not named by a direction stay 0, and the second axis is written last, so it wins
	 * when both axes share a direction. Example: main X and second Y with (12.5, 3.0) give (12.5,
	 * 3.0, 0); with no second axis, secondAxisCoord is ignored and the result is (12.5, 0, 0).
	 */
	public ILocalPoint getPosition(double mainAxisCoord, double secondAxisCoord) {
		double x = 0.0;
		double y = 0.0;
		double z = 0.0;
		
		if (getMainAxisDirection() == EAxisDirection.X) {
			x = mainAxisCoord;
		}			
		if (getMainAxisDirection() == EAxisDirection.Y) {
			y = mainAxisCoord;
		}
		if (getMainAxisDirection() == EAxisDirection.Z) {
			z = mainAxisCoord;
		}		
		if (getSecondAxis() != null) {
			if (getSecondAxisDirection() == EAxisDirection.X) {
				x = secondAxisCoord;
			}
			if (getSecondAxisDirection() == EAxisDirection.Y) {
				y = secondAxisCoord;
			}
			if (getSecondAxisDirection() == EAxisDirection.Z) {
				z = secondAxisCoord;
			}
		}	
		
		return new LocalPoint(x, y, z);
	}

	/**
	 * Inverse of getPosition for the main axis; it returns 0 when the direction is not X, Y or Z.
	 */
	public double getMainAxisProjection(ILocalPoint position) {
		if (getMainAxisDirection() == EAxisDirection.X) {
			return position.getX();
		}
		if (getMainAxisDirection() == EAxisDirection.Y) {
			return position.getY();
		}
		if (getMainAxisDirection() == EAxisDirection.Z) {
			return position.getZ();
		}
		return 0;
	}

	/**
	 * Reads the second axis direction directly and does not consult getSecondAxis.
	 */
	public double getSecondAxisProjection(ILocalPoint position) {
		if (getSecondAxisDirection() == EAxisDirection.X) {
			return position.getX();
		}
		if (getSecondAxisDirection() == EAxisDirection.Y) {
			return position.getY();
		}
		if (getSecondAxisDirection() == EAxisDirection.Z) {
			return position.getZ();
		}
		return 0;
	}

	/**
	 * A primary trajectory number of 0 gives X and Y swapped. Otherwise the first rafale's index
	 * picks identity (1) or swapped (2), and any other index throws. The rafale array is read only
	 * when the primary trajectory is non-zero, and it must then hold at least one element.
	 */
	public IReference getGroupScanReference(double mainAxisCoord, double secondAxisCoord) {
		
		GlobalPoint origin = new GlobalPoint(0.,0.,0.);
		Vector vx;
		Vector vy;
		Vector vz;
		
		if (root.getAcquisition().getTrajPrimaire() == 0) {
			//R³(1) = 2DC(2)
			//R³(2) = 1DC(1)
			vx = new Vector(0., 1., 0.);
			vy = new Vector(1., 0., 0.);
			vz = new Vector(0., 0., 1.);
		}
		else if (root.getRafales()[0].getIndiceMechanicalElectronicScanning() == 1) {
			//R³(1) = 1DC(1)
			//R³(2) = 2DC(2)
			vx = new Vector(1., 0., 0.);
			vy = new Vector(0., 1., 0.);
			vz = new Vector(0., 0., 1.);		
		}
		else if (root.getRafales()[0].getIndiceMechanicalElectronicScanning() == 2) {
			//R³(1) = 2DC(2)
			//R³(2) = 1DC(1)
			vx = new Vector(0., 1., 0.);
			vy = new Vector(1., 0., 0.);
			vz = new Vector(0., 0., 1.);		
		}
		else {
			throw new RuntimeException("unknown mechanical reference.");
		}
		
		IReference r = new Reference(origin, vx, vy, vz);
		return r;
	}

	/**
	 * Picks the frame by the same three-way choice as getGroupScanReference.
	 */
	public IReference getTransducerScanReference(ITransducer transducer, double mainAxisCoord, double secondAxisCoord) {
		
		GlobalPoint origin = new GlobalPoint(0.,0.,0.);
		Vector vx;
		Vector vy;
		Vector vz;
		
		if (root.getAcquisition().getTrajPrimaire() == 0) {
			//R³(1) = 2DC(2)
			//R³(2) = 1DC(1)
			vx = new Vector(0., 1., 0.);
			vy = new Vector(1., 0., 0.);
			vz = new Vector(0., 0., 1.);
		}
		else if (root.getRafales()[0].getIndiceMechanicalElectronicScanning() == 1) {
			//R³(1) = 1DC(1)
			//R³(2) = 2DC(2)
			vx = new Vector(1., 0., 0.);
			vy = new Vector(0., 1., 0.);
			vz = new Vector(0., 0., 1.);
		}
		else if (root.getRafales()[0].getIndiceMechanicalElectronicScanning() == 2) {
			//R³(1) = 2DC(2)
			//R³(2) = 1DC(1)
			vx = new Vector(0., 1., 0.);
			vy = new Vector(1., 0., 0.);
			vz = new Vector(0., 0., 1.);		
		}
		else {
			throw new RuntimeException("unknown mechanical reference.");
		}
		
		IReference r = new Reference(origin, vx, vy, vz);
		return r;

	}

	/**
	 * Uses the same frame choice, based on the primary trajectory number and the first rafale's
	 * index.
	 */
	public IReference getTransducerScanReference(ITransducer transducer, double mainAxisCoord, double secondAxisCoord, double skew) {		
		GlobalPoint origin = new GlobalPoint(0.,0.,0.);
		Vector vx;
		Vector vy;
		Vector vz;
		
		if (root.getAcquisition().getTrajPrimaire() == 0) {
			//R³(1) = 2DC(2)
			//R³(2) = 1DC(1)
			vx = new Vector(0., 1., 0.);
			vy = new Vector(1., 0., 0.);
			vz = new Vector(0., 0., 1.);
		}
		else if (root.getRafales()[0].getIndiceMechanicalElectronicScanning() == 1) {
			//R³(1) = 1DC(1)
			//R³(2) = 2DC(2)
			vx = new Vector(1., 0., 0.);
			vy = new Vector(0., 1., 0.);
			vz = new Vector(0., 0., 1.);
		}
		else if (root.getRafales()[0].getIndiceMechanicalElectronicScanning() == 2) {
			//R³(1) = 2DC(2)
			//R³(2) = 1DC(1)
			vx = new Vector(0., 1., 0.);
			vy = new Vector(1., 0., 0.);
			vz = new Vector(0., 0., 1.);		
		}
		else {
			throw new RuntimeException("unknown mechanical reference.");
		}
		
		IReference r = new Reference(origin, vx, vy, vz);
		return r;

	}

	/**
	 * AcquireTimeScan returns null here, which lets callers tell the two scan kinds apart.
	 */
	@Override
	public IEncodedScan asEncodedScan() {
		return this;
	}

	/**
	 * Each call makes a new recording, so its lazily built data access is shared only by callers
	 * that hold the same recording.
	 */
	public IScanRecording getRecording() {
		return new AcquireEncodedScanRecording(acquisition);
	}

}
