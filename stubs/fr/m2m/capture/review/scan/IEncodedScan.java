/* Stand-in for the Capture review API (fr.m2m.capture.review.scan, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.scan;

import fr.m2m.capture.review.geometry.ILocalPoint;
import fr.m2m.capture.review.geometry.IReference;
import fr.m2m.capture.review.transducer.ITransducer;

public interface IEncodedScan extends IScan {

	IScanAxis getMainAxis();
	IScanAxis getSecondAxis();
	ILocalPoint getPosition(double mainAxisCoord, double secondAxisCoord);
	double getMainAxisProjection(ILocalPoint position);
	double getSecondAxisProjection(ILocalPoint position);
	IReference getGroupScanReference(double mainAxisCoord, double secondAxisCoord);
	IReference getTransducerScanReference(ITransducer transducer, double mainAxisCoord, double secondAxisCoord);
	IReference getTransducerScanReference(ITransducer transducer, double mainAxisCoord, double secondAxisCoord, double skew);
}
