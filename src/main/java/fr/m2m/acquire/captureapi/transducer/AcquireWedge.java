/*
 * Adapts a Wedge model to IWedge, reading dimensions and LW speed directly from the model. It also
 * exposes a typed view chosen by the type code, 0 for flat and 1 for angled. Both typed views
 * receive the same Wedge model and are cached after first creation.
 */
package fr.m2m.acquire.captureapi.transducer;

import fr.m2m.acquire.capturemodel.Wedge;
import fr.m2m.capture.review.transducer.EWedgeType;
import fr.m2m.capture.review.transducer.IAngledWedge;
import fr.m2m.capture.review.transducer.IFlatWedge;
import fr.m2m.capture.review.transducer.IWedge;

public class AcquireWedge implements IWedge {
	Wedge model;
	AcquireFlatWedge flatWedge;
	AcquireAngledWedge angledWedge;

	public void setModel(Wedge model) {
		this.model=model;
	}

	@Override
	public double getHeight() {
		return model.getHeight();
	}

	@Override
	public double getLength() {
		return model.getLength();
	}

	@Override
	public double getWidth() {
		return model.getWidth();
	}

	@Override
	public double getBeamExitOffset() {
		return model.getBeamExitOffset();
	}

	@Override
	public double getLWSpeed() {
		return model.getLwSpeed();
	}

	@Override
	public EWedgeType type() {
		// Codes other than 0 and 1 throw here, whereas the as-methods below just return null for
		// them.
		switch (model.getType()) {
		case 0:
			return EWedgeType.FLAT;
		case 1:
			return EWedgeType.ANGLED;
		default:
			throw new RuntimeException("Unknown wedge type.");
		}
	}

	@Override
	public IFlatWedge asFlatWedge() {
		// The raw code is tested rather than type(), so a non-flat or unknown code returns null
		// instead of throwing. A cached view keeps the model it was built with.
		if(model.getType()==0) {
			if(flatWedge==null) {
				flatWedge = new AcquireFlatWedge();
				flatWedge.setModel(model);
			}
			return flatWedge;
		} else {
			return null;
		}
	}

	@Override
	public IAngledWedge asAngledWedge() {
		if(model.getType()==1) {
			if(angledWedge==null) {
				angledWedge = new AcquireAngledWedge();
				angledWedge.setModel(model);
			}
			return angledWedge;
		} else {
			return null;
		}
	}

}
