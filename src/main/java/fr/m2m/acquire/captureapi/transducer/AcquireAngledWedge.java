/*
 * Adapts a Wedge model to the IAngledWedge interface. Shared dimensions and LW speed come from the
 * wedge itself, while angles, wave type and material come from its angled sub-record. setModel
 * must run before any getter, because every getter dereferences the model.
 */
package fr.m2m.acquire.captureapi.transducer;

import fr.m2m.acquire.captureapi.specimen.AcquireMaterial;
import fr.m2m.acquire.capturemodel.Wedge;
import fr.m2m.capture.review.specimen.IMaterial;
import fr.m2m.capture.review.transducer.EWaveType;
import fr.m2m.capture.review.transducer.IAngledWedge;

public class AcquireAngledWedge implements IAngledWedge {
	Wedge model;
	AcquireMaterial material;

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
	public double getOrthoHeight() {
		return model.getAngledWedge().getOrthoHeight();
	}

	@Override
	public double getIncidentAngle() {
		return model.getAngledWedge().getIncidentAngle();
	}

	@Override
	public double getRefractedAngle() {
		return model.getAngledWedge().getRefractedAngle();
	}

	@Override
	public EWaveType getWaveType() {
		// Wave-type code 0 maps to LW, and every other value, including unexpected codes, is
		// reported as SW rather than rejected.
		int type = model.getAngledWedge().getWaveType();
		if(type==0) {
			return EWaveType.LW;
		} else {
			return EWaveType.SW;
		}
	}

	@Override
	public IMaterial getSpecimenMaterial() {
		// The material wrapper is built on the first call and cached, so later calls return that
		// same instance even if setModel later installs a different wedge.
		if(material==null) {
			material = new AcquireMaterial();
			material.setModel(model.getAngledWedge().getMaterial());
		}
		return material;
	}


}
