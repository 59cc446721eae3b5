package welsara;

import java.io.InputStream;
import java.util.zip.CRC32;

final class ZipStreamState {


	private final StreamBuffer buffer = new StreamBuffer();
	private boolean finished;
	private boolean closed;
	private long offset;
	private long length;
	private final CRC32 crc = new CRC32();
	private InputStream stream;

	static final boolean isFinished(ZipStreamState state) {
		return state.finished;
	}

	static final long setOffset(ZipStreamState state, long offset) {
		state.offset = offset;
		return offset;
	}

	static final boolean isClosed(ZipStreamState state) {
		return state.closed;
	}

	static final long setLength(ZipStreamState state, long length) {
		state.length = length;
		return length;
	}

	static final InputStream getStream(ZipStreamState state) {
		return state.stream;
	}

	static final CRC32 getCrc(ZipStreamState state) {
		return state.crc;
	}

	static final long getLength(ZipStreamState state) {
		return state.length;
	}

	static final long getOffset(ZipStreamState state) {
		return state.offset;
	}

	private ZipStreamState() {
	}

	static final StreamBuffer getBuffer(ZipStreamState state) {
		return state.buffer;
	}
}
