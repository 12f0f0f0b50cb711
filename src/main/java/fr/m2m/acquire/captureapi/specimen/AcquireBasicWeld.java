/*
 * Adapts a basic weld model: integer symmetry and orientation codes become enums. The top chamfer,
 * bottom chamfer and Haz are wrapped on first request and then cached. setModel only stores the
 * model, so it must precede every getter.
 */
package fr.m2m.acquire.captureapi.specimen;

import fr.m2m.acquire.capturemodel.BasicWeld;
import fr.m2m.capture.review.specimen.EWeldOrientation;
import fr.m2m.capture.review.specimen.EWeldSymmetry;
import fr.m2m.capture.review.specimen.IBasicWeld;
import fr.m2m.capture.review.specimen.IHaz;
import fr.m2m.capture.review.specimen.IWeldChamfer;

public class AcquireBasicWeld implements IBasicWeld {

	private BasicWeld model;
	AcquireWeldChamfer chamferTop;
	AcquireWeldChamfer chamferBottom;
	AcquireHaz haz;
	
	public void setModel(BasicWeld model) {
		this.model = model;
	}

	@Override
	public double getGap() {
		return model.getGap();
	}

	@Override
	public EWeldSymmetry getSymmetry() {
		// Only codes 0 and 1 are accepted; any other code throws instead of falling back to a
		// default.
		switch (model.getSymmetryInt()) {
		case 0 :
			return EWeldSymmetry.SYMMETRIC;
		case 1 :
			return EWeldSymmetry.ONE_SIDED;
		default :
			throw new RuntimeException("Unknown basic weld symetry type.");
		}
	}

	@Override
	public EWeldOrientation getOrientation() {
		switch (model.getOrientationInt()) {
		case 0 :
			return EWeldOrientation.ALONG;
		case 1 :
			return EWeldOrientation.ACROSS;
		default :
			throw new RuntimeException("Unknown basic weld orientation type.");
		}
	}

	@Override
	public IWeldChamfer getTopChamfer() {
		// Chamfer 0 is the top one. With an empty chamfer array this returns null, and it checks
		// the model again on every call.
		if ((chamferTop == null) && (model.getWeldChamfersLength() > 0)) {
			chamferTop = new AcquireWeldChamfer();
			chamferTop.setmodel(model.getWeldChamfers(0));
		}
		return chamferTop;
	}

	@Override
	public IWeldChamfer getBottomChamfer() {
		// Needs at least two chamfers, so a weld with one chamfer has a null bottom chamfer.
		if ((chamferBottom == null) && (model.getWeldChamfersLength() > 1)) {
			chamferBottom = new AcquireWeldChamfer();
			chamferBottom.setmodel(model.getWeldChamfers(1));
		}
		return chamferBottom;
	}

	@Override
	public IHaz getHaz() {
		if(haz != null)
			return haz;
		// When the model has no Haz, this returns null and repeats the lookup on each call.
		if(model.getHaz() != null){
			haz = new AcquireHaz(model.getHaz());
		}	
		return haz;
	}
}
