/* Stand-in for the Capture review API (fr.m2m.capture.review.salvo, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.salvo;

import fr.m2m.capture.review.dataAccess.IAtfmProfileEchoDataAccess;
import fr.m2m.capture.review.dataAccess.ITfmHorizontalEchoDataAccess;
import fr.m2m.capture.review.dataAccess.ITfmImageDataAccess;
import fr.m2m.capture.review.dataAccess.ITfmVerticalEchoDataAccess;

public interface IAtfmRecording {

	boolean hasProfileImage();
	boolean hasProfileEcho();
	ITfmImageDataAccess createSpecimenImageDataAccess();
	ITfmHorizontalEchoDataAccess createSpecimenHorizontalEchoDataAccess();
	ITfmVerticalEchoDataAccess createSpecimenVerticalEchoDataAccess();
	ITfmImageDataAccess createProfileImageDataAccess();
	IAtfmProfileEchoDataAccess createProfileEchoDataAccess();
}
