package welsara;

import java.io.IOException;
import java.io.InputStream;

/**
 * An {@link InputStream} with the ability to track the current position within the stream. Provides
 * utilities for typical stream operations like rewinding.
 *
 */
abstract class PositionInputStream extends InputStream {

  private final byte[] singleByte = new byte[1];
  private static final int BYTE_MASK = 0xff;
  private long position = 0;

  @Override
  public int read() throws IOException {
    return read(singleByte, 0, 1) == -1 ? -1 : singleByte[0] & BYTE_MASK;
  }

  /**
   * Gets the entry that this stream is reading.
   *
   * @return the entry
   */
  public abstract FileEntry getSource();

  /**
   * Proceed forward in the stream.
   *
   * @param bytes the number of bytes to advance
   */
  protected void advance(long bytes) {
    if (bytes != -1) {
      position += bytes;
    }
  }

  /**
   * Rewind backwards in the stream.
   *
   * @param bytes the number of bytes to rewind
   */
  protected void rewind(long bytes) {
    position -= bytes;
  }

  /**
   * Skip {@code bytes} down our stream.
   *
   * @param bytes the bytes to move forward in the stream
   */
  protected void skip(int bytes) {
    advance(bytes);
  }

  /**
   * Gets the current position in our stream.
   *
   * @return the current position
   */
  public long getPosition() {
    return position;
  }
}
