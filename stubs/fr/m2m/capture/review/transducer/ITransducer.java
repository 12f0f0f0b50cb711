/* Stand-in for the Capture review API (fr.m2m.capture.review.transducer, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.transducer;

import fr.m2m.capture.review.ELang;

import java.util.List;

public interface ITransducer {

	String getName();
	String getName(ELang lang);
	double getFrequency();
	ETransducerReference getReference();
	IWedge getWedge();
	List<IProbe> getProbes();
}
