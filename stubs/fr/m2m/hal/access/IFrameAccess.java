/* Stand-in for the HAL (fr.m2m.hal.access, the maker's hardware abstraction layer, outside code): reads parts of the recorded frames. */
package fr.m2m.hal.access;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface IFrameAccess {

	/** @return a buffer of the given size in the frames' byte order */
	ByteBuffer allocateBuffer(int size);

	/** @return where each recorded part stands in a frame */
	IFrameInfo getFrameInfo();

	/** Reads size bytes at the address (an offset inside the frame) of the trigger's frame into the buffer. */
	void readFramePart(int triggerId, long address, int size, ByteBuffer buffer) throws IOException;
}
