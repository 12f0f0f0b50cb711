/* Stand-in for the Capture review API (fr.m2m.capture.review, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review;

import fr.m2m.capture.review.platform.IHardware;
import fr.m2m.capture.review.salvo.ISalvo;
import fr.m2m.capture.review.scan.IScan;
import fr.m2m.capture.review.scanner.IScanner;
import fr.m2m.capture.review.specimen.ISpecimen;
import fr.m2m.capture.review.transducer.ITransducer;
import fr.m2m.hal.access.IFrameAccess;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Set;

public interface IAcquisition {

	String getName();
	String getCreationSoftwareVersion();
	Date getCreationDate();
	String getLastModificationSoftwareVersion();
	Date getLastModificationDate();
	long getSize();
	int getCompressionFactor();
	Set<Integer> getTriggerIds();
	IHardware getHardware();
	List<ISalvo> getSalvos();
	ISpecimen getSpecimen();
	List<ITransducer> getTransducers();
	IScan getScan();
	IScanner getScanner();
	ICaptureReport getReport();
	void close() throws IOException;
	boolean isSnapshot();
	IFrameAccess getFrameAccess();
}
