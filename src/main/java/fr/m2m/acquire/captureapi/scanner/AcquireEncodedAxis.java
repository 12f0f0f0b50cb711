/*
 * Adapts one coder entry from the mechanical parameters to the encoded-axis interface. It always
 * reports quadrature mode, uses the index it was given as its input, and splits the coder's signed
 * resolution into a magnitude and a direction flag.
 */
package fr.m2m.acquire.captureapi.scanner;

import fr.m2m.acquire.captureapi.model.IM2kData;
import fr.m2m.capture.review.scanner.EScannerMode;
import fr.m2m.capture.review.scanner.IEncodedAxis;

public class AcquireEncodedAxis implements IEncodedAxis {

	protected IM2kData.IParametresMecanique.ICoder model;
	protected int indexCoderInFile;

	public AcquireEncodedAxis(IM2kData.IParametresMecanique.ICoder coder, int index){
		this.model = coder;
		this.indexCoderInFile = index;
	}

	@Override
	public String getName() {
		return model.getName();
	}

	@Override
	public EScannerMode getMode() {
		return EScannerMode.QUADRATURE;
	}

	@Override
	public int getInput() {
		return indexCoderInFile;
	}

	@Override
	public double getResolution() {
		// Example: a coder resolution of -0.5 is reported here as 0.5, and isOppositeDirection
		// returns true.
		return Math.abs(model.getResolution());
	}

	// A negative resolution means the coder counts in the opposite direction
	@Override
	public boolean isOppositeDirection() {
		return model.getResolution() < 0;
	}

}
