package welsara;

interface ChunkCodec extends BaseCodec {
    ChunkedBuffer read(ByteReader data);

    ChunkedBuffer process(ChunkedBuffer chunked, byte[] buffer, int offset, int length, boolean eof);
}
