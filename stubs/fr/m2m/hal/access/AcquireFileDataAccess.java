/* Stand-in for the HAL (fr.m2m.hal.access, the maker's hardware abstraction layer, outside code): reads the frames that acq_files/frames.bin holds back to back, little-endian, laid out from the acquisition's description. */
package fr.m2m.hal.access;

import fr.m2m.capture.modelacqui.IAcquiInfo;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class AcquireFileDataAccess {

	/** Where the parts of a rafale stand in a frame (offsets inside the frame) */
	static class Layout {
		int[][] ascan;
		int[][] peak;
		final int[] image = new int[2];
		int hEcho;
		int vEcho;
		int profileEcho;
		final Map<String, Integer> channels = new HashMap<>();
	}

	private FileChannel channel;
	private long binDataSize;
	private IAcquiInfo.IRafaleInfo[] rafales;
	private int coderCount;
	private int frameSize;
	private Layout[] layouts;

	public void open(String folder) throws IOException {
		Path frames = Paths.get(folder, "frames.bin");
		channel = FileChannel.open(frames);
		binDataSize = channel.size();
	}

	public void close() throws IOException {
		channel.close();
	}

	public void initUsData(IAcquiInfo.IRafaleInfo[] rafales) throws IOException {
		this.rafales = rafales;
		layout();
	}

	/** The coder block opens each frame: the frame access hands on its size from the description it is made with */
	void setCoderCount(int coderCount) {
		this.coderCount = coderCount;
		layout();
	}

	IAcquiInfo.IRafaleInfo getRafale(int salvoId) {
		return rafales[salvoId];
	}

	Layout getLayout(int salvoId) {
		return layouts[salvoId];
	}

	static String channelKey(int transmissionChannelId, int receptionChannelId) {
		return transmissionChannelId + "/" + receptionChannelId;
	}

	private void layout() {
		int address = coderCount * Double.BYTES;
		layouts = new Layout[rafales.length];
		for (int r = 0; r < rafales.length; r++) {
			IAcquiInfo.IRafaleInfo info = rafales[r];
			Layout layout = layouts[r] = new Layout();
			int[][] shots = info.getChannels();
			if (info.getTypeReglage() == 0) {
				int[] ascanSizes = info.getAscanSizes();
				int[] peakSizes = info.getPeakSizes();
				layout.ascan = new int[shots.length][ascanSizes.length];
				layout.peak = new int[shots.length][peakSizes.length];
				for (int shot = 0; shot < shots.length; shot++) {
					for (int gate = 0; gate < ascanSizes.length; gate++) {
						layout.ascan[shot][gate] = address;
						address += ascanSizes[gate];
						layout.peak[shot][gate] = address;
						address += peakSizes[gate];
					}
				}
				continue;
			}
			int[] zones = info.getZoneSizes();
			layout.image[0] = address;
			address += zones[0] * zones[1] * Integer.BYTES;
			layout.hEcho = address;
			address += zones[0] * 2 * Integer.BYTES;
			layout.vEcho = address;
			address += zones[1] * 2 * Integer.BYTES;
			if (info.getChannelSize() > 0) {
				for (int[] shot : shots) {
					for (int k = 1; k < shot.length; k++) {
						layout.channels.put(channelKey(shot[0], shot[k]), address);
						address += info.getChannelSize();
					}
				}
			}
			if (info.getTypeReglage() == 7) {
				layout.image[1] = address;
				address += zones[2] * zones[3] * Integer.BYTES;
				layout.profileEcho = address;
				address += zones[2] * 2 * Float.BYTES;
			}
		}
		frameSize = address;
	}

	public int getNbTriggers() {
		return (int) (binDataSize / frameSize);
	}

	public long getBinDataSize() {
		return binDataSize;
	}

	public int getAscanGateDataAddress(int salvoId, int shotIndex, int gateId) {
		return layouts[salvoId].ascan[shotIndex][gateId];
	}

	public int getAscanGateDataSize(int salvoId, int shotIndex, int gateId) {
		return rafales[salvoId].getAscanSizes()[gateId];
	}

	public int getPeakGateDataAddress(int salvoId, int shotIndex, int gateId) {
		return layouts[salvoId].peak[shotIndex][gateId];
	}

	public int getPeakGateDataSize(int salvoId, int shotIndex, int gateId) {
		return rafales[salvoId].getPeakSizes()[gateId];
	}

	/** The profile echo of an ATFM salvo: one per salvo, whatever the image */
	public int getProfileEchoDataAddress(int salvoId, int sequenceId, int imageId) {
		return layouts[salvoId].profileEcho;
	}

	public int getProfileEchoDataSize(int salvoId, int sequenceId, int imageId) {
		return rafales[salvoId].getZoneSizes()[2] * 2 * Float.BYTES;
	}

	/** Reads size bytes at the address of the trigger's frame into the buffer, from its position. */
	public void readData(int triggerId, ByteBuffer buffer, int address, int size) throws IOException {
		ByteBuffer part = buffer.duplicate();
		part.limit(part.position() + size);
		long start = (long) triggerId * frameSize + address - part.position();
		while (part.hasRemaining()) {
			if (channel.read(part, start + part.position()) < 0) {
				throw new EOFException("No trigger " + triggerId);
			}
		}
		buffer.position(part.position());
	}

	/** Reads a peak (amplitude and sample index): see {@link #readData} */
	public void readAD(int triggerId, ByteBuffer buffer, int address, int size) throws IOException {
		readData(triggerId, buffer, address, size);
	}

	public static ByteBuffer allocateBufferNative(int size) {
		return ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
	}

	/** @return the coder values of the trigger: its time for a time scan, else main axis then second axis */
	public double[] getCoderPos(int triggerId, double[] pos) throws IOException {
		ByteBuffer buffer = ByteBuffer.allocate(coderCount * Double.BYTES).order(ByteOrder.LITTLE_ENDIAN);
		readData(triggerId, buffer, 0, buffer.capacity());
		double[] values = pos == null ? new double[coderCount] : pos;
		buffer.rewind();
		buffer.asDoubleBuffer().get(values, 0, coderCount);
		return values;
	}
}
