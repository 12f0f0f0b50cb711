/* Stand-in for the Capture review API (fr.m2m.capture.review.platform, outside code): holds only the constants the Acquire capture API names. */
package fr.m2m.capture.review.platform;

public enum EProductType {
	PANTHER_128x128,
	PANTHER_64x64,
	PANTHER_256x256,
	PANTHER_32x128,
	PANTHER_16x64,
	PANTHER_64x256,
	PANTHER_64x128,
	PANTHER_32x64,
	PANTHER_128x256
}
