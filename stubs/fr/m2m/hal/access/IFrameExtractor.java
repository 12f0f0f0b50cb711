/* Stand-in for the HAL (fr.m2m.hal.access, the maker's hardware abstraction layer, outside code): only named as a type by the project. */
package fr.m2m.hal.access;

public interface IFrameExtractor {

	interface IImageData {
	}
}
