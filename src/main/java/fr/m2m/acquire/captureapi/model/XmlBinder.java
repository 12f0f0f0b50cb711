/*
 * Turns DOM elements into objects of model interfaces through dynamic proxies. bind wraps one
 * element, and each getter call goes through invoke, which chooses a child count, a single child,
 * a child array or an attribute from the method name and return type. Child objects are cached per
 * proxy, so repeated calls return the same object, and the identity-based equals relies on this.
 */
package fr.m2m.acquire.captureapi.model;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds a model interface to an XML element:
 * getFooBar() reads the attribute fooBar (absent or empty: 0, false, null), getFooBars() of a primitive array its values
 * separated by spaces (absent: null) and getFooBars(i) its i-th value; getFoo() of a model interface is the child
 * element Foo (absent: null), getFoos() the child elements Foo, getFoos(i) the i-th and getFoosLength() their count.
 * Each element's object is made once.
 */
final class XmlBinder implements InvocationHandler {

	/**
	 * The element this proxy answers from.
	 */
	private final Element element;

	/**
	 * Keys are the property for a single child and the element name plus [] for a child array, so
	 * the two kinds cannot collide. A missing single child is not stored, because computeIfAbsent
	 * keeps no null, so its lookup runs again on each call.
	 */
	private final Map<String, Object> children = new HashMap<>();

	private XmlBinder(Element element) {
		this.element = element;
	}

	/**
	 * Parses with a default factory; parse and I/O errors propagate to the caller.
	 */
	static Document read(File file) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
	}

	/**
	 * A null element gives null, which lets missing children surface as null getters.
	 */
	static <T> T bind(Class<T> type, Element element) {
		if (element == null) {
			return null;
		}
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new XmlBinder(element)));
	}

	/**
	 * Only direct children match, in document order, compared by exact node name.
	 */
	static List<Element> childElements(Element parent, String name) {
		List<Element> list = new ArrayList<>();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && node.getNodeName().equals(name)) {
				list.add((Element) node);
			}
		}
		return list;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		String name = method.getName();
		// toString and the other Object methods answer with the element's node name.
		if (method.getDeclaringClass() == Object.class) {
			switch (name) {
			case "equals":
				return proxy == args[0];
			case "hashCode":
				return System.identityHashCode(proxy);
			default:
				return element.getNodeName();
			}
		}
		// Drops the first three characters, the get prefix.
		String property = name.substring(3);
		Class<?> type = method.getReturnType();
		// Checked before the other branches because the int return would otherwise read an
		// attribute: getTirsLength gives TirsLength, minus sLength gives Tir.
		if (property.endsWith("sLength")) {
			return childElements(element, property.substring(0, property.length() - 7)).size();
		}
		if (type.isInterface() && args == null) {
			return children.computeIfAbsent(property, key -> {
				List<Element> list = childElements(element, key);
				return list.isEmpty() ? null : bind(type, list.get(0));
			});
		}
		if (type.isInterface() || (type.isArray() && type.getComponentType().isInterface())) {
			// getPortes gives Portes, minus its last letter gives Porte. The indexed form takes
			// the cached array, so an index out of range throws ArrayIndexOutOfBoundsException.
			Object all = elements(property.substring(0, property.length() - 1), type.isArray() ? type.getComponentType() : type);
			return args == null ? all : Array.get(all, (Integer) args[0]);
		}
		// getSaveAscan reads the attribute saveAscan.
		String attribute = Character.toLowerCase(property.charAt(0)) + property.substring(1);
		// DOM returns an empty string for an absent attribute, so absent and blank attributes both
		// become null. Trimming also keeps split from producing an empty first value.
		String value = element.getAttribute(attribute).trim();
		if (value.isEmpty()) {
			value = null;
		}
		if (type.isArray() || args != null) {
			Class<?> valueType = type.isArray() ? type.getComponentType() : type;
			String[] values = value == null ? new String[0] : value.split("\\s+");
			if (args != null) {
				int i = (Integer) args[0];
				// An index past the end parses null, giving 0, false or null.
				return parse(valueType, i < values.length ? values[i] : null);
			}
			if (value == null) {
				return null;
			}
			Object array = Array.newInstance(valueType, values.length);
			for (int i = 0; i < values.length; i++) {
				Array.set(array, i, parse(valueType, values[i]));
			}
			return array;
		}
		return parse(type, value);
	}

	/** @return the objects of the child elements of that name, made once */
	private Object elements(String elementName, Class<?> type) {
		return children.computeIfAbsent(elementName + "[]", key -> {
			List<Element> list = childElements(element, elementName);
			Object array = Array.newInstance(type, list.size());
			for (int i = 0; i < list.size(); i++) {
				Array.set(array, i, bind(type, list.get(i)));
			}
			return array;
		});
	}

	private static Object parse(Class<?> type, String value) {
		if (type == String.class) {
			return value;
		}
		if (type == boolean.class) {
			return Boolean.parseBoolean(value);
		}
		// An int truncates toward zero, so 2.9 gives 2; text that is not numeric throws
		// NumberFormatException.
		double number = value == null ? 0 : Double.parseDouble(value);
		if (type == int.class) {
			return (int) number;
		}
		return number;
	}
}
