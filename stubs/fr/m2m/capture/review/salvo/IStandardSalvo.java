/* Stand-in for the Capture review API (fr.m2m.capture.review.salvo, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.salvo;

import fr.m2m.capture.review.gate.IGate;

import java.util.List;

public interface IStandardSalvo extends ISalvo {

	List<IGate> getGates();
	IGate getSynchroGate();
	ITofdSettings getTofdSettings();
}
