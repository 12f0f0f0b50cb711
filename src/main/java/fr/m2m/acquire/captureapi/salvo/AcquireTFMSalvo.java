/*
 * Builds the TFM kind of salvo. After setModels runs, it creates a recording for the salvo's index
 * with image id 0 and one imaging area sized from the TFM zone parameters. The area's amplitude
 * fidelity comes from the wavelength of the selected wave mode, the coarser of the zone's two grid
 * steps and the envelope mode. The weld flag and the probe offset are also passed to the area.
 * getMode turns the sweep's numeric TFM mode into an ETfmMode.
 */
package fr.m2m.acquire.captureapi.salvo;

import fr.cea.impact.util.FTPTools;
import fr.cea.impact.util.ImpactTools;
import fr.m2m.acquire.captureapi.AcquireAcquisition;
import fr.m2m.acquire.captureapi.model.IM2kData;
import fr.m2m.acquire.capturemodel.SalvoSweep;
import fr.m2m.capture.review.colorMap.IColorMap;
import fr.m2m.capture.review.salvo.ESalvoType;
import fr.m2m.capture.review.salvo.ETfmMode;
import fr.m2m.capture.review.salvo.ITfmArea;
import fr.m2m.capture.review.salvo.ITfmRecording;
import fr.m2m.capture.review.salvo.ITfmSalvo;
import fr.m2m.capture.review.transducer.ITransducer;

public class AcquireTFMSalvo extends AcquireSalvo implements ITfmSalvo {

	/**
	 * Both fields are set only by init, so they stay null until setModels is called.
	 */
	AcquireTfmRecording acquireTfmRecording;
	AcquireTfmArea tfmArea;

	@Override
	public void setModels(AcquireAcquisition root, IM2kData rootAcquire,
			IM2kData.IRafale rafSource, SalvoSweep sweep, ITransducer transducer)
	{
		super.setModels(root, rootAcquire, rafSource, sweep, transducer);
		// init follows the superclass call because it reads the inherited root, rafSource and
		// transducer.
		this.init();
	}

	private void init() {
		this.acquireTfmRecording = new AcquireTfmRecording(root, rafSource.getIndex(), 0);
		/*
		 * Compute TFM area dispersion
		 */
		final double pulse = ImpactTools.computePulseWidth(this.transducer.getFrequency());
		// Picks the longitudinal speed when the general parameters select L waves and the shear
		// speed otherwise; lambda then combines it with the pulse width derived from the
		// transducer frequency.
		final double speed = this.rafSource.getParametresGeneraux().getWaveSelectedL() ?
		                     this.root.getSpecimen().getMaterial().getLWSpeed() :
		                     this.root.getSpecimen().getMaterial().getSWSpeed();
		final double lambda = ImpactTools.computeLambda(speed, pulse);
		final double width = this.rafSource.getTFMParam().getZoneMaxX() - this.rafSource.getTFMParam().getZoneMinX();
		final double height = this.rafSource.getTFMParam().getZoneMaxY() - this.rafSource.getTFMParam().getZoneMinY();
		// Step = span / (points - 1): a span of 30 on 61 points gives 0.5. Each axis needs at
		// least 2 points for the step to be finite.
		final double hStep = width/(rafSource.getTFMParam().getZoneWidthPt()-1);
		final double vStep = height/(rafSource.getTFMParam().getZoneHeightPt()-1);
		// Fidelity follows the coarser step: with steps 0.5 and 0.75 it uses 0.75.
		final double zoneStep = Math.max(hStep, vStep);
		final double amplitudeFidelity = FTPTools.computeDispersion(
				FTPTools.computeLambdaDivider(lambda, zoneStep),
				this.rafSource.getParametresGeneraux().getModeEnveloppe());

		final boolean specimenWithWeld = this.root.getSpecimen().getWeld() != null;
		// This is the offset of this transducer measured along the scan's second axis direction.
		final double offsetProbe = this.root.getScan().getTransducerOffset(this.transducer, this.root.getScan().getSecondAxisDirection());
		/*
		 * create the TFM area
		 */
		this.tfmArea = new AcquireTfmArea(this.rafSource, this.root.getCaptureModel(), amplitudeFidelity, specimenWithWeld, offsetProbe);
	}

	/**
	 * Codes 0, 1, 3 and 4 all give LL, and so does any code outside 0 to 11 through the return
	 * after the switch. Each of the other seven codes maps to its own distinct mode.
	 */
	public ETfmMode getMode() {
		switch (this.modelSweep.getModeTFM()) {
		case 0: return ETfmMode.LL;
		case 1: return ETfmMode.LL;
		case 2: return ETfmMode.TT;
		case 3: return ETfmMode.LL;
		case 4: return ETfmMode.LL;
		case 5: return ETfmMode.LLL;
		case 6: return ETfmMode.TTT;
		case 7: return ETfmMode.LLLL;
		case 8: return ETfmMode.TTTT;
		case 9: return ETfmMode.TLT;
		case 10: return ETfmMode.TLL;
		case 11: return ETfmMode.LTT;
		}
		return ETfmMode.LL;
	}

	public boolean isPci() {
		return false;
	}

	public ITfmArea getArea() {
		return this.tfmArea;
	}

	/**
	 * Neither image color map getter provides a map, so callers receive null.
	 */
	public IColorMap getImageValueColorMap() {
		return null;
	}

	public IColorMap getImageDepthColorMap() {
		return null;
	}

	public ITfmRecording getRecording() {
		return this.acquireTfmRecording;
	}

	@Override
	public ITfmSalvo asTfmSalvo()
	{
		// Returning itself lets code that holds the base salvo type reach the TFM interface
		// without a cast.
		return this;
	}
	public ESalvoType type() {
		return ESalvoType.TFM;
	}
}
