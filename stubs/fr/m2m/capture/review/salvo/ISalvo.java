/* Stand-in for the Capture review API (fr.m2m.capture.review.salvo, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.salvo;

import fr.m2m.capture.review.gain.IGain;
import fr.m2m.capture.review.sweep.ISweep;
import fr.m2m.capture.review.transducer.IProbe;

public interface ISalvo {

	String getName();
	ESalvoType type();
	IPulse getPulse();
	IDigitization getDigitization();
	ESignalForm getSignalForm();
	IGain getGain();
	IProbe getEmitter();
	IProbe getReceiver();
	ISweep getSweep();
	/** @return this salvo as a standard salvo, or null if it is of another type */
	IStandardSalvo asStandardSalvo();
	/** @return this salvo as a TFM salvo, or null if it is of another type */
	ITfmSalvo asTfmSalvo();
	/** @return this salvo as an ATFM salvo, or null if it is of another type */
	IAtfmSalvo asAtfmSalvo();
}
