/* Stand-in for the Capture review API (fr.m2m.capture.review.salvo, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.salvo;

import fr.m2m.capture.review.gate.IGate;

public interface ITofdSettings {

	IGate getLateralWaveGate();
	IGate getBackWallGate();
}
