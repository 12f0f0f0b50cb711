/*
 * Exposes a RectangularDicing model through IRectangularDicing. Counts, pitches and gaps in the
 * longitudinal and transversal directions are read live from the model, while the element indices
 * are copied once into a list in setModel.
 */
package fr.m2m.acquire.captureapi.transducer;

import fr.m2m.acquire.capturemodel.RectangularDicing;
import fr.m2m.capture.review.transducer.IRectangularDicing;

import java.util.ArrayList;
import java.util.List;

public class AcquireRectangularDicing implements IRectangularDicing {
	RectangularDicing model;
	private final ArrayList<Integer> elements = new ArrayList<Integer>();

	public void setModel(RectangularDicing model) {
		this.model=model;
		// The element array must be non-null. Each call appends to the list, so a second setModel
		// keeps the first model's elements as well.
		int[] tabElem = this.model.getElements();
		for (int i=0; i<tabElem.length; i++) {
			elements.add(tabElem[i]);
		}
	}

	@Override
	public int getLongitudinalElementCount() {
		return model.getLongiElementCount();
	}

	@Override
	public double getLongitudinalPitch() {
		return model.getLongiPitch();
	}

	@Override
	public double getLongitudinalGap() {
		return model.getLongiGap();
	}

	@Override
	public int getTransversalElementCount() {
		return model.getTransElementCount();
	}

	@Override
	public double getTransversalPitch() {
		return model.getTransPitch();
	}

	@Override
	public double getTransversalGap() {
		return model.getTransGap();
	}

	@Override
	public List<Integer> getElements() {
		// This is the internal list itself, so caller changes show up in later calls.
		return elements;
	}

}
