/* Stand-in for the HAL (fr.m2m.hal.access, the maker's hardware abstraction layer, outside code): where the TFM parts stand in a frame. */
package fr.m2m.hal.access;

public interface IFrameInfo {

	long getImageDataAddress(int triggerId, int salvoId, int imageId);

	int getImageDataSize(int triggerId, int salvoId, int imageId);

	long getHEchoDataAddress(int triggerId, int salvoId, int imageId);

	int getHEchoDataSize(int triggerId, int salvoId, int imageId);

	long getVEchoDataAddress(int triggerId, int salvoId, int imageId);

	int getVEchoDataSize(int triggerId, int salvoId, int imageId);

	/** @return the address of a channel pair's signal, -1 when the pair was not recorded */
	long getChannelDataAddress(int triggerId, int salvoId, int imageId, int transmissionChannelId, int receptionChannelId);

	int getChannelDataSize(int triggerId, int salvoId, int imageId, int transmissionChannelId, int receptionChannelId);

	double getTFMAmplitudeMinValue(int salvoId);

	double getTFMAmplitudeMaxValue(int salvoId);

	double getTFMAmplitudeRefValue(int salvoId);

	double getATFMProfileAmplitudeMinValue(int salvoId);

	double getATFMProfileAmplitudeMaxValue(int salvoId);

	double getATFMProfileAmplitudeRefValue(int salvoId);
}
