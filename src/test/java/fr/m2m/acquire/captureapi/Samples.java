package fr.m2m.acquire.captureapi;

import fr.m2m.acquire.captureapi.model.CaptureModelBuilder;
import fr.m2m.acquire.captureapi.model.IM2kData;
import fr.m2m.acquire.captureapi.model.M2kDataBuilder;
import fr.m2m.acquire.capturemodel.CaptureModel;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import static org.junit.Assert.assertTrue;

/** The sample acquisitions, as they are or as variants copied into a temporary folder */
final class Samples {

	/**
	 * Both samples are resolved against the working directory, so the tests must run from the
	 * project root.
	 */
	static final File PLATE = new File("samples/plate.acquire_data");

	static final File TUBE = new File("samples/tube.m2k");

	private Samples() {
	}

	static AcquireAcquisition open(File folder) throws Exception {
		AcquireAcquisition acquisition = new AcquireAcquisition(folder);
		// The folder name is the failure message, so the sample that failed to open is named.
		assertTrue(folder.getName(), acquisition.isFileOpenSuccessfull());
		return acquisition;
	}

	/**
	 * Copies a sample, replacing in one of its files each text by the next one.
	 * @return the copy
	 */
	static File variant(TemporaryFolder tmp, File sample, String file, String... replacements) throws IOException {
		// nanoTime keeps the folders of several variants in one test apart. The copy keeps the
		// sample's own folder name.
		Path copy = tmp.newFolder("v" + System.nanoTime()).toPath().resolve(sample.getName());
		try (Stream<Path> paths = Files.walk(sample.toPath())) {
			// Files.walk gives a folder before its contents and the root first, so each folder
			// exists before its files are copied into it.
			for (Path path : (Iterable<Path>) paths::iterator) {
				Files.copy(path, copy.resolve(sample.toPath().relativize(path).toString()), StandardCopyOption.REPLACE_EXISTING);
			}
		}
		Path edited = copy.resolve(file);
		String text = new String(Files.readAllBytes(edited), StandardCharsets.UTF_8);
		// Replacements go in pairs. Each one applies to the text as earlier pairs left it, so
		// their order matters.
		for (int i = 0; i < replacements.length; i += 2) {
			// An old text missing from the sample fails the test here, so it never silently yields
			// an unchanged copy.
			assertTrue(replacements[i], text.contains(replacements[i]));
			// Every occurrence is replaced, not only the first.
			text = text.replace(replacements[i], replacements[i + 1]);
		}
		Files.write(edited, text.getBytes(StandardCharsets.UTF_8));
		return copy.toFile();
	}

	/** @return the configuration that a small M2kConfig.xml holds */
	static IM2kData config(TemporaryFolder tmp, String xml) throws Exception {
		File file = tmp.newFile("M2kConfig" + System.nanoTime() + ".xml");
		Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
		return M2kDataBuilder.buildWithCoherency(file);
	}

	/** @return the capture model that a small CaptureModel.xml holds */
	static CaptureModel captureModel(TemporaryFolder tmp, String xml) throws Exception {
		// The folder gets the .acquire_data suffix of a sample acquisition.
		File folder = tmp.newFolder("m" + System.nanoTime() + ".acquire_data");
		Files.write(new File(folder, "CaptureModel.xml").toPath(), xml.getBytes(StandardCharsets.UTF_8));
		return CaptureModelBuilder.buildCaptureModel(folder, null);
	}
}
