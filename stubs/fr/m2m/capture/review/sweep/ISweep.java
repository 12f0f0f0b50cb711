/* Stand-in for the Capture review API (fr.m2m.capture.review.sweep, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.sweep;

import fr.m2m.capture.review.transducer.EWaveType;

import java.util.List;

public interface ISweep {

	EWaveType getWaveType();
	List<IShot> getShots();
	ESweepType type();
	ISectorialSweep asSectorial();
	ILinearSweep asLinear();
	ICompoundSweep asCompound();
	ICustomSweep asCustom();
}
