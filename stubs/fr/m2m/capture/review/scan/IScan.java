/* Stand-in for the Capture review API (fr.m2m.capture.review.scan, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.scan;

import fr.m2m.capture.review.geometry.IReference;
import fr.m2m.capture.review.specimen.EGeometryFace;
import fr.m2m.capture.review.specimen.IGeometry;
import fr.m2m.capture.review.transducer.ITransducer;

import java.util.List;

public interface IScan {

	IReference getSpecimenReference();
	IReference getGroupScanReference();
	List<ITransducer> getTransducers();
	IReference getTransducerScanReference(ITransducer transducer);
	EAxisDirection getMainAxisDirection();
	EAxisSign getMainAxisSign();
	EAxisDirection getSecondAxisDirection();
	EAxisSign getSecondAxisSign();
	double getTransducerOffset(ITransducer transducer, EAxisDirection axisDirection);
	double getTransducerOrientation(ITransducer transducer);
	IGeometry getInspectedGeometry(ITransducer transducer);
	EGeometryFace getInspectedFace(ITransducer transducer);
	ESpecimenOrigin getSpecimenOrigin();
	/** @return this scan as an encoded scan, or null if it is a timed scan */
	IEncodedScan asEncodedScan();
	IScanRecording getRecording();
}
