/*
 * Turns a model trajectory into a scan axis with a fixed direction and an optional encoded axis. A
 * trajectory that runs backwards is reported as start, end and step that go from low to high.
 */
package fr.m2m.acquire.captureapi.scan;

import fr.m2m.acquire.captureapi.model.IM2kData.IParametresMecanique.ITrajectoire;
import fr.m2m.capture.review.scan.EAxisDirection;
import fr.m2m.capture.review.scan.EAxisSign;
import fr.m2m.capture.review.scan.IScanAxis;
import fr.m2m.capture.review.scanner.IEncodedAxis;

public class AcquireScanAxis implements IScanAxis {
	
	ITrajectoire model;
	EAxisDirection direction;
	IEncodedAxis	axis;

	public AcquireScanAxis(ITrajectoire traj, IEncodedAxis axis, EAxisDirection direction) {
		this.model = traj;
		this.direction = direction;
		this.axis = axis;
	}
	
	public EAxisDirection getDirection() {
		return direction;
	}

	/**
	 * A pas of zero reports NEGATIVE, because only a strictly positive pas gives POSITIVE.
	 */
	public EAxisSign getSign() {
		if (model.getPas() > 0.) {
			return EAxisSign.POSITIVE;
		}
		else {
			return EAxisSign.NEGATIVE;
		}
	}

	/**
	 * The ends are swapped only when pas is negative and debut exceeds fin. Example: debut 100,
	 * fin 0 and pas -2 give start 0, end 100, step 2 and sign NEGATIVE.
	 */
	public double getStart() {
		if ((model.getPas() < 0.) && (model.getDebut() > model.getFin()) ) {
			return model.getFin();
		}
		else {
			return model.getDebut();
		}
	}

	public double getEnd() {
		if ((model.getPas() < 0.) && (model.getDebut() > model.getFin()) ) {
			return model.getDebut();
		}
		else {
			return model.getFin();
		}
	}

	public double getStep() {
		return Math.abs(model.getPas());
	}

	@Override
	public IEncodedAxis getEncodedAxis() {
		return axis;
	}

}
