/* Stand-in for the HAL (fr.m2m.hal.access, the maker's hardware abstraction layer, outside code): the frame access of an opened acquisition, and where its TFM parts stand. */
package fr.m2m.hal.access;

import fr.m2m.capture.modelacqui.IAcquiInfo;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AcquireFrameAccess implements IFrameAccess, IFrameInfo {

	private final AcquireFileDataAccess dataAccess;

	public AcquireFrameAccess(AcquireFileDataAccess dataAccess, IAcquiInfo acquiInfo) {
		this.dataAccess = dataAccess;
		dataAccess.setCoderCount(acquiInfo.getCoderCount());
	}

	@Override
	public ByteBuffer allocateBuffer(int size) {
		return ByteBuffer.allocateDirect(size).order(ByteOrder.LITTLE_ENDIAN);
	}

	@Override
	public IFrameInfo getFrameInfo() {
		return this;
	}

	@Override
	public void readFramePart(int triggerId, long address, int size, ByteBuffer buffer) throws IOException {
		dataAccess.readData(triggerId, buffer, (int) address, size);
	}

	private int[] zones(int salvoId) {
		return dataAccess.getRafale(salvoId).getZoneSizes();
	}

	@Override
	public long getImageDataAddress(int triggerId, int salvoId, int imageId) {
		return dataAccess.getLayout(salvoId).image[imageId];
	}

	@Override
	public int getImageDataSize(int triggerId, int salvoId, int imageId) {
		return zones(salvoId)[2 * imageId] * zones(salvoId)[2 * imageId + 1] * Integer.BYTES;
	}

	@Override
	public long getHEchoDataAddress(int triggerId, int salvoId, int imageId) {
		return dataAccess.getLayout(salvoId).hEcho;
	}

	@Override
	public int getHEchoDataSize(int triggerId, int salvoId, int imageId) {
		return zones(salvoId)[0] * 2 * Integer.BYTES;
	}

	@Override
	public long getVEchoDataAddress(int triggerId, int salvoId, int imageId) {
		return dataAccess.getLayout(salvoId).vEcho;
	}

	@Override
	public int getVEchoDataSize(int triggerId, int salvoId, int imageId) {
		return zones(salvoId)[1] * 2 * Integer.BYTES;
	}

	@Override
	public long getChannelDataAddress(int triggerId, int salvoId, int imageId, int transmissionChannelId, int receptionChannelId) {
		Integer address = dataAccess.getLayout(salvoId).channels.get(AcquireFileDataAccess.channelKey(transmissionChannelId, receptionChannelId));
		return address == null ? -1 : address;
	}

	@Override
	public int getChannelDataSize(int triggerId, int salvoId, int imageId, int transmissionChannelId, int receptionChannelId) {
		return dataAccess.getRafale(salvoId).getChannelSize();
	}

	@Override
	public double getTFMAmplitudeMinValue(int salvoId) {
		return dataAccess.getRafale(salvoId).getAmplitudes()[0];
	}

	@Override
	public double getTFMAmplitudeMaxValue(int salvoId) {
		return dataAccess.getRafale(salvoId).getAmplitudes()[1];
	}

	@Override
	public double getTFMAmplitudeRefValue(int salvoId) {
		return dataAccess.getRafale(salvoId).getAmplitudes()[2];
	}

	@Override
	public double getATFMProfileAmplitudeMinValue(int salvoId) {
		return dataAccess.getRafale(salvoId).getAmplitudes()[3];
	}

	@Override
	public double getATFMProfileAmplitudeMaxValue(int salvoId) {
		return dataAccess.getRafale(salvoId).getAmplitudes()[4];
	}

	@Override
	public double getATFMProfileAmplitudeRefValue(int salvoId) {
		return dataAccess.getRafale(salvoId).getAmplitudes()[5];
	}
}
