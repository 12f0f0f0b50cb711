/*
 * Read-only wrapper over a Haz model that maps type code 0 to STRAIGHT and 1 to CHAMFER, and
 * passes width through unchanged.
 */
package fr.m2m.acquire.captureapi.specimen;

import fr.m2m.acquire.capturemodel.Haz;
import fr.m2m.capture.review.specimen.EHazType;
import fr.m2m.capture.review.specimen.IHaz;

public class AcquireHaz implements IHaz {

	private final Haz modelAcquireHaz;

	public AcquireHaz(Haz model) {
		this.modelAcquireHaz = model;
	}

	@Override
	public EHazType getType() {
		// Any other code throws UnsupportedOperationException rather than the RuntimeException
		// used by the sibling wrappers.
		if (modelAcquireHaz.getType() == 0)
			return EHazType.STRAIGHT;
		else 
			if (modelAcquireHaz.getType() == 1)
				return EHazType.CHAMFER;
			else
				throw new UnsupportedOperationException();

	}

	@Override
	public double getWidth() {
		return modelAcquireHaz.getWidth();
	}
}
