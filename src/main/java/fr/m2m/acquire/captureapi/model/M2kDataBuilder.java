package fr.m2m.acquire.captureapi.model;

import org.w3c.dom.Element;

import java.io.File;
import java.util.List;

/**
 * @brief @~french Lecture de M2kConfig.xml en {@link IM2kData}
 */
public final class M2kDataBuilder {

	private M2kDataBuilder() {
	}

	/**
	 * Reads the configuration, coherent with what its readers rely on: the index of a rafale and of a gate is its position.
	 */
	public static IM2kData buildWithCoherency(File m2kConfig) throws Exception {
		Element root = XmlBinder.read(m2kConfig).getDocumentElement();
		List<Element> rafales = XmlBinder.childElements(root, "Rafale");
		for (int i = 0; i < rafales.size(); i++) {
			rafales.get(i).setAttribute("index", Integer.toString(i));
			for (Element parametres : XmlBinder.childElements(rafales.get(i), "ParametresGeneraux")) {
				List<Element> portes = XmlBinder.childElements(parametres, "Porte");
				for (int j = 0; j < portes.size(); j++) {
					portes.get(j).setAttribute("index", Integer.toString(j));
				}
			}
		}
		return XmlBinder.bind(IM2kData.class, root);
	}
}
