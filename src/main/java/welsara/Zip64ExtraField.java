package welsara;

import java.util.zip.ZipException;

class Zip64ExtraField implements ChunkedBuffer {

    protected static final ZipShort HEADER_ID;
    private static final String sizeError = "Zip64 extended information must contain both size values in the local file header.";
    private static final byte[] EMPTY = new byte[0];
    private EightByteInteger size;
    private EightByteInteger compressedSize;
    private EightByteInteger relativeHeaderOffset;
    private FourByteInteger diskStart;
    private byte[] rawData;

    public Zip64ExtraField() {
    }

    @Override
    public byte[] getBytes() {
        byte[] localData = new byte[this.getPosition().getValue()];
        int pos = this.writeSizes(localData);
        if (this.relativeHeaderOffset != null) {
            System.arraycopy(this.relativeHeaderOffset.toByteArray(), 0, localData, pos, 8);
            pos += 8;
        }

        if (this.diskStart != null) {
            System.arraycopy(this.diskStart.getBytes(), 0, localData, pos, 4);
            pos += 4;
        }

        return localData;
    }

    @Override
    public ZipShort getPosition() {
        return new ZipShort((this.size != null ? 8 : 0) + (this.compressedSize != null ? 8 : 0) + (this.relativeHeaderOffset != null ? 8 : 0) + (this.diskStart != null ? 4 : 0));
    }

    private final int writeSizes(byte[] target) {
        int pos = 0;
        if (this.size != null) {
            System.arraycopy(this.size.toByteArray(), 0, target, 0, 8);
            pos = 8;
        }

        if (this.compressedSize != null) {
            System.arraycopy(this.compressedSize.toByteArray(), 0, target, pos, 8);
            pos += 8;
        }

        return pos;
    }

    @Override
    public void read(byte[] data, int off, int len) {
        this.rawData = new byte[len];
        System.arraycopy(data, off, this.rawData, 0, len);
        if (len >= 28) {
            this.write(data, off, len);
        } else if (len == 24) {
            this.size = new EightByteInteger(data, off);
            off += 8;
            this.compressedSize = new EightByteInteger(data, off);
            off += 8;
            this.relativeHeaderOffset = new EightByteInteger(data, off);
        } else if (len % 8 == 4) {
            this.diskStart = new FourByteInteger(data, off + len - 4);
        }

    }

    @Override
    public byte[] getBuffer() {
        if (this.size == null && this.compressedSize == null) {
            return EMPTY;
        } else if (this.size != null && this.compressedSize != null) {
            byte[] data = new byte[16];
            this.writeSizes(data);
            return data;
        } else {
            throw new IllegalArgumentException(sizeError);
        }
    }

    @Override
    public void write(byte[] data, int off, int len) {
        try {
            if (len != 0) {
                if (len < 16) {
                    throw new ZipException(sizeError);
                }

                this.size = new EightByteInteger(data, off);
                off += 8;
                this.compressedSize = new EightByteInteger(data, off);
                off += 8;
                len -= 16;
                if (len >= 8) {
                    this.relativeHeaderOffset = new EightByteInteger(data, off);
                    off += 8;
                    len -= 8;
                }

                if (len >= 4) {
                    this.diskStart = new FourByteInteger(data, off);
                    off += 4;
                    len -= 4;
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }

    }

    @Override
    public ZipShort getInput() {
        return new ZipShort(this.size != null ? 16 : 0);
    }

    @Override
    public ZipShort getOutput() {
        return HEADER_ID;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        HEADER_ID = new ZipShort(1);
    }
}
