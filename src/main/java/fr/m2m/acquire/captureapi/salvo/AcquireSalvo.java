/*
 * Adapts one burst of the acquisition data to the salvo, pulse and digitization views, so this one
 * object is returned for its own pulse and digitization. setModels must run before any getter,
 * because nearly every getter reads the burst, transducer or sweep model that it stores. The gain
 * and the sweep are built from these models on first request and cached afterward. The as-type
 * accessors return null here, and subclasses override the one matching their kind.
 */
package fr.m2m.acquire.captureapi.salvo;

import fr.m2m.acquire.captureapi.AcquireAcquisition;
import fr.m2m.acquire.captureapi.gain.AcquireGain;
import fr.m2m.acquire.captureapi.model.IM2kData;
import fr.m2m.acquire.captureapi.sweep.AcquireSweep;
import fr.m2m.acquire.capturemodel.SalvoSweep;
import fr.m2m.capture.review.ELang;
import fr.m2m.capture.review.gain.IGain;
import fr.m2m.capture.review.gate.IGate;
import fr.m2m.capture.review.salvo.ESignalForm;
import fr.m2m.capture.review.salvo.IAtfmSalvo;
import fr.m2m.capture.review.salvo.IDigitization;
import fr.m2m.capture.review.salvo.IPulse;
import fr.m2m.capture.review.salvo.ISalvo;
import fr.m2m.capture.review.salvo.IStandardSalvo;
import fr.m2m.capture.review.salvo.ITfmSalvo;
import fr.m2m.capture.review.sweep.ISweep;
import fr.m2m.capture.review.transducer.IProbe;
import fr.m2m.capture.review.transducer.ITransducer;

public abstract class AcquireSalvo
        implements ISalvo, IPulse, IDigitization
{
	protected AcquireAcquisition root;
	protected IM2kData.IRafale rafSource;
	protected IM2kData rootAcquire;
	protected SalvoSweep modelSweep;
	protected ITransducer transducer;

	protected AcquireGain gain;
	protected AcquireSweep sweep;

	/**
	 * Only stores references. It does not reset a gain or sweep already cached, so a second call
	 * leaves those built on the earlier models.
	 */
	public void setModels(AcquireAcquisition root, IM2kData rootAcquire, IM2kData.IRafale rafSource, SalvoSweep sweep, ITransducer transducer) {

		this.root = root;
		this.rafSource = rafSource;
		this.rootAcquire = rootAcquire;
		this.transducer = transducer;
		this.modelSweep = sweep;
	}


	public String getName() {
		return "Salvo : " + this.rafSource.getIndex();
	}



	public String getName(ELang lang) {
		return getName();
	}

	/**
	 * Emitter and receiver are both the first probe of the transducer, so a transducer with no
	 * probes makes these calls fail.
	 */
	public IProbe getEmitter() {
		return this.transducer.getProbes().get(0);
	}



	public IPulse getPulse() {
		return this;
	}

	public IProbe getReceiver() {
		return this.transducer.getProbes().get(0);
	}

	public IDigitization getDigitization() {
		return this;
	}

	/**
	 * Created lazily and kept, so repeated calls return the same instance.
	 */
	public IGain getGain() {
		if (this.gain == null) {
			this.gain = new AcquireGain(this.rafSource);
		}
		return this.gain;
	}


	/**
	 * Lazily built from the root, the model sweep and the burst given to setModels, then reused on
	 * later calls.
	 */
	public ISweep getSweep() {
		if (this.sweep == null) {
			this.sweep = new AcquireSweep(this.root, this.modelSweep, this.rafSource);
		}
		return this.sweep;
	}

	public IStandardSalvo asStandardSalvo()
	{
		return null;
	}

	public ITfmSalvo asTfmSalvo()
	{
	  return null;
	}
	@Override
	public IAtfmSalvo asAtfmSalvo()
	{
		return null;
	}

	public double getVoltage() {
		return this.rafSource.getParametresGeneraux().getTensionEmmission();
	}

	/**
	 * Pulse width, read from the burst's general parameters.
	 */
	public double getWidth() {
		return this.rafSource.getParametresGeneraux().getLargeurPulse();
	}

	public double getDigitStart() {
		return this.rafSource.getParametresGeneraux().getRetardNumerisation();
	}

	/**
	 * End of the window is its start delay plus its length, for example a delay of 5 and a length
	 * of 20 give 25.
	 */
	public double getDigitEnd() {
		return this.rafSource.getParametresGeneraux().getRetardNumerisation() +
		this.rafSource.getParametresGeneraux().getLongueurNumerisation();
	}

	/**
	 * Step is 1e6 divided by the actual digitization frequency, so 100e6 gives 0.01. A frequency
	 * of 0 gives infinity.
	 */
	public double getDigitStep() {
		double fNum = this.rafSource.getParametresGeneraux().getFrequenceNumReelle();
		double pas = 1e6 / fNum;
		return pas;
	}

	public double getTimeOffset() {
		return this.rafSource.getOffsetDisplayAscan();
	}



	public IGate getDigitGate() {
		return null;
	}

	public ITransducer getTransducer() {
		return this.transducer;
	}

	public IM2kData.IRafale getRafale() {
		return this.rafSource;
	}

	/**
	 * Envelope mode is checked first, so when both flags are set the form is ENVELOPE. WAVE is
	 * returned only when neither flag is set.
	 */
	public ESignalForm getSignalForm() {
		if (this.rafSource.getParametresGeneraux().getModeEnveloppe()) {
			return ESignalForm.ENVELOPE;
		}
		if (this.rafSource.getParametresGeneraux().getModeRedresse()) {
			return ESignalForm.RECTIFIED;
		}
		return ESignalForm.WAVE;
	}
}
