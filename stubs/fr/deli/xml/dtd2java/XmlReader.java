/* Stand-in for the maker's XML binding library (fr.deli.xml.dtd2java, outside code), of which the project only calls the constructors. */
package fr.deli.xml.dtd2java;

public class XmlReader {

	public XmlReader(XmlClassLoader loader) {
	}
}
