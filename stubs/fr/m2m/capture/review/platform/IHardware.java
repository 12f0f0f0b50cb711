/* Stand-in for the Capture review API (fr.m2m.capture.review.platform, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.platform;

import java.util.Date;

public interface IHardware {

	String getSerialNumber();
	EProductType getProductType();
	String getProductRevision();
	Date getCalibrationDate();
}
