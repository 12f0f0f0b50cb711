/*
 * Exposes a material model's name, its two speeds and its density unchanged. setModel must be
 * called before any getter, since each one reads the model directly.
 */
package fr.m2m.acquire.captureapi.specimen;

import fr.m2m.acquire.capturemodel.Material;
import fr.m2m.capture.review.specimen.IMaterial;

public class AcquireMaterial implements IMaterial {

	Material model;

	public void setModel(Material model) {
		this.model = model;
	}

	@Override
	public String getName() {
		return model.getName();
	}

	@Override
	public double getLWSpeed() {
		return model.getLwSpeed();
	}

	@Override
	public double getSWSpeed() {
		return model.getSwSpeed();
	}

	@Override
	public double getDensity() {
		return model.getDensity();
	}

}
