/*
 * Checks the statuses that AcquireAcquisition.check gives for altered copies of the samples, each
 * built by Samples.variant in a temporary folder. A copy with one part deleted is CORRUPTED. A
 * versionAcquire value outside 1.0.0 to 1.2.0, or a missing versionAcquire attribute, is
 * VERSION_NOT_SUPPORTED.
 */
package fr.m2m.acquire.captureapi;

import fr.m2m.capture.review.EAcquisitionStatus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The statuses of a folder and the supported versions (from 1.0.0 up to the library's, 1.2.0) */
public class CheckRulesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Passes Samples.variant the attribute text versionAcquire="1.2.0" from the plate's
	 * M2kConfig.xml, together with the text the test wants in its place.
	 */
	private File plateWithVersion(String version) throws Exception {
		return Samples.variant(tmp, Samples.PLATE, "M2kConfig.xml", "versionAcquire=\"1.2.0\"", version);
	}

	@Test
	public void aFolderMissingAPartIsCorrupted() throws Exception {
		File noModel = Samples.variant(tmp, Samples.PLATE, "M2kConfig.xml");
		assertTrue(new File(noModel, "CaptureModel.xml").delete());
		assertEquals(EAcquisitionStatus.CORRUPTED, AcquireAcquisition.check(noModel));

		File noFrames = Samples.variant(tmp, Samples.PLATE, "M2kConfig.xml");
		// The directory can only be deleted once it is empty, so frames.bin goes first; && skips
		// the directory delete if that first delete fails.
		assertTrue(new File(noFrames, "acq_files/frames.bin").delete() && new File(noFrames, "acq_files").delete());
		assertEquals(EAcquisitionStatus.CORRUPTED, AcquireAcquisition.check(noFrames));

		File noCaptureConfig = Samples.variant(tmp, Samples.TUBE, "M2kConfig.xml");
		// The tube keeps its capture configuration under M2kConfig_files, so deleting it there
		// leaves the tube folder incomplete.
		assertTrue(new File(noCaptureConfig, "M2kConfig_files/M2kConfig.xml").delete());
		assertEquals(EAcquisitionStatus.CORRUPTED, AcquireAcquisition.check(noCaptureConfig));
	}

	@Test
	public void versionsOutsideTheSupportedRangeAreRefused() throws Exception {
		assertEquals(EAcquisitionStatus.VALID, AcquireAcquisition.check(plateWithVersion("versionAcquire=\"1.0.0\"")));
		assertEquals(EAcquisitionStatus.VERSION_NOT_SUPPORTED, AcquireAcquisition.check(plateWithVersion("versionAcquire=\"0.9.9\"")));
		// numbers compare as numbers: 1.10 is newer than 1.2
		File newer = plateWithVersion("versionAcquire=\"1.10.0\"");
		assertEquals(EAcquisitionStatus.VERSION_NOT_SUPPORTED, AcquireAcquisition.check(newer));
		// Renaming the attribute to version leaves no versionAcquire, and that is refused even
		// though the value 1.2.0 is within the range.
		assertEquals(EAcquisitionStatus.VERSION_NOT_SUPPORTED, AcquireAcquisition.check(plateWithVersion("version=\"1.2.0\"")));
		// The constructor does not throw on an unsupported version; it reports the failure through
		// isFileOpenSuccessfull().
		assertFalse(new AcquireAcquisition(newer).isFileOpenSuccessfull());
	}
}
