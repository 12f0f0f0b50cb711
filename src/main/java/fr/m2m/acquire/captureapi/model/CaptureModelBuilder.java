package fr.m2m.acquire.captureapi.model;

import fr.m2m.acquire.capturemodel.CaptureModel;

import java.io.File;

/**
 * @brief @~french Lecture du modèle Capture d'une acquisition : CaptureModel.xml d'un dossier .acquire_data,
 * M2kConfig_files/M2kConfig.xml d'un dossier .m2k
 */
public final class CaptureModelBuilder {

	private CaptureModelBuilder() {
	}

	public static CaptureModel buildCaptureModel(File acqFile, IM2kData root) throws Exception {
		File modelFile = new File(acqFile, "CaptureModel.xml");
		if (acqFile.getName().endsWith(".m2k")) {
			modelFile = new File(new File(acqFile, "M2kConfig_files"), "M2kConfig.xml");
		}
		return XmlBinder.bind(CaptureModel.class, XmlBinder.read(modelFile).getDocumentElement());
	}
}
