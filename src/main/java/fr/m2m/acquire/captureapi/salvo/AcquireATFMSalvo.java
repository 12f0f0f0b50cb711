/*
 * Builds the ATFM kind of salvo. After setModels runs, it creates a recording for the salvo's
 * index and two imaging areas. The profile area is sized from the ATFM zone parameters and the
 * specimen area from the TFM zone parameters. Each area gets an amplitude fidelity derived from
 * the wavelength of the selected wave mode and from the coarser of its two grid steps. Both areas
 * share the weld flag and the probe offset, and the getters then return these objects.
 */
package fr.m2m.acquire.captureapi.salvo;

import fr.cea.impact.util.FTPTools;
import fr.cea.impact.util.ImpactTools;
import fr.m2m.acquire.captureapi.AcquireAcquisition;
import fr.m2m.acquire.captureapi.model.IM2kData;
import fr.m2m.acquire.capturemodel.SalvoSweep;
import fr.m2m.capture.review.colorMap.IColorMap;
import fr.m2m.capture.review.salvo.ESalvoType;
import fr.m2m.capture.review.salvo.IAtfmRecording;
import fr.m2m.capture.review.salvo.IAtfmSalvo;
import fr.m2m.capture.review.salvo.ITfmArea;
import fr.m2m.capture.review.transducer.ITransducer;

public class AcquireATFMSalvo extends AcquireSalvo implements
		IAtfmSalvo {

	/**
	 * Set only by init, so this field and the two area fields stay null until setModels has been
	 * called.
	 */
	AcquireATfmRecording acquireATfmRecording;
	AcquireAtfmProfileArea tfmProfileArea;
	AcquireTfmArea tfmSpecimenArea;

	@Override
	public void setModels(AcquireAcquisition root, IM2kData rootAcquire,
			IM2kData.IRafale rafSource, SalvoSweep sweep, ITransducer transducer)
	{
		super.setModels(root, rootAcquire, rafSource, sweep, transducer);
		// init runs after the superclass call because it reads the inherited root, rafSource and
		// transducer fields.
		this.init();
	}

	private void init() {
		this.acquireATfmRecording = new AcquireATfmRecording(root,rafSource.getIndex(),0);
		/*
		 * Compute TFM area dispersion
		 */
		final double pulse = ImpactTools.computePulseWidth(this.transducer.getFrequency());
		// Uses the longitudinal speed when the general parameters select L waves and the shear
		// speed otherwise; the one lambda computed from it feeds both areas.
		final double speed = this.rafSource.getParametresGeneraux().getWaveSelectedL() ?
		                     this.root.getSpecimen().getMaterial().getLWSpeed() :
		                     this.root.getSpecimen().getMaterial().getSWSpeed();
		final double lambda = ImpactTools.computeLambda(speed, pulse);
		double width = this.rafSource.getATFMParam().getZoneMaxX() - this.rafSource.getATFMParam().getZoneMinX();
		double height = this.rafSource.getATFMParam().getZoneMaxY() - this.rafSource.getATFMParam().getZoneMinY();
		// A grid step is the span divided by the number of intervals: a width of 40 on 81 points
		// gives 40/80 = 0.5. Each axis needs at least 2 points for the step to be finite.
		final double hStep = width/(rafSource.getATFMParam().getZoneWidthPt()-1);
		final double vStep = height/(rafSource.getATFMParam().getZoneHeightPt()-1);
		// Fidelity follows the coarser step: with steps 0.5 and 0.25 it uses 0.5.
		final double zoneStep = Math.max(hStep, vStep);
		final double amplitudeFidelity = FTPTools.computeDispersion(
				FTPTools.computeLambdaDivider(lambda, zoneStep),
				this.rafSource.getParametresGeneraux().getModeEnveloppe());

		// The weld flag and the probe offset along the scan's second axis are computed once and
		// passed to both areas.
		final boolean specimenWithWeld = this.root.getSpecimen().getWeld() != null;
		final double offsetProbe = this.root.getScan().getTransducerOffset(this.transducer, this.root.getScan().getSecondAxisDirection());
		/*
		    * create the TFM area
		    */
		this.tfmProfileArea = new  AcquireAtfmProfileArea(this.rafSource, this.root.getCaptureModel(), amplitudeFidelity, specimenWithWeld, offsetProbe);

		/*
		 * Compute TFM area dispersion
		 */
		width = this.rafSource.getTFMParam().getZoneMaxX() - this.rafSource.getTFMParam().getZoneMinX();
		height = this.rafSource.getTFMParam().getZoneMaxY() - this.rafSource.getTFMParam().getZoneMinY();
		// The specimen area repeats the step and fidelity computation on the TFM zone parameters,
		// reusing lambda and the reassigned width and height.
		final double hStepSpecimen = width/(rafSource.getTFMParam().getZoneWidthPt()-1);
		final double vStepSpecimen = height/(rafSource.getTFMParam().getZoneHeightPt()-1);
		final double zoneStepSpecimen = Math.max(hStepSpecimen, vStepSpecimen);
		final double amplitudeFidelitySpecimen = FTPTools.computeDispersion(
				FTPTools.computeLambdaDivider(lambda, zoneStepSpecimen),
				this.rafSource.getParametresGeneraux().getModeEnveloppe());

		/*
		 * create the TFM area
		 */
		this.tfmSpecimenArea = new  AcquireTfmArea(this.rafSource, this.root.getCaptureModel(), amplitudeFidelitySpecimen, specimenWithWeld, offsetProbe);
	}

	public ITfmArea getProfileArea() {
		return this.tfmProfileArea;
	}


	public ITfmArea getSpecimenArea() {
		return this.tfmSpecimenArea;
	}

	/**
	 * None of the four color map getters provides a map, so callers receive null.
	 */
	public IColorMap getProfileValueColorMap() {
		return null;
	}

	public IColorMap getProfileDepthColorMap() {
		return null;
	}

	public IColorMap getSpecimenValueColorMap() {
		return null;
	}

	public IColorMap getSpecimenDepthColorMap() {
		return null;
	}

	public IAtfmRecording getRecording() {
		return this.acquireATfmRecording;
	}

	@Override
	public IAtfmSalvo asAtfmSalvo()
	{
		// Returning itself lets code that holds the base salvo type reach the ATFM interface
		// without a cast.
		return this;
	}
	public ESalvoType type() {
		return ESalvoType.ATFM;
	}
}
