/*
 * Wraps an assembly model as two geometries: main from index 0 and secondary from index 1 of the
 * model's geometry array. Weld angle and offset are read straight from the model. setModel must
 * run first, and it builds both geometries eagerly.
 */
package fr.m2m.acquire.captureapi.specimen;

import fr.m2m.acquire.capturemodel.Assembly;
import fr.m2m.capture.review.specimen.IAssembly;
import fr.m2m.capture.review.specimen.IGeometry;

public class AcquireAssembly implements IAssembly {

	private Assembly model;
	AcquireGeometry main;
	AcquireGeometry second;

	public void setModel(Assembly model) {
		this.model = model;
		getMainGeometry();
		getSecondaryGeometry();
	}

	@Override
	public IGeometry getMainGeometry() {
		// Cached once built, so a later setModel call keeps the geometries made from the earlier
		// model.
		if (main == null) {
			main = new AcquireGeometry();
			main.setModel(model.getGeometrys(0));
		}
		return main;
	}

	@Override
	public IGeometry getSecondaryGeometry() {
		if (second == null) {
			second = new AcquireGeometry();
			second.setModel(model.getGeometrys(1));
		}
		return second;
	}

	@Override
	public double getWeldAngle() {
		return model.getWeldAngle();
	}

	@Override
	public double getWeldOffset() {
		return model.getWeldOffset();
	}

}
