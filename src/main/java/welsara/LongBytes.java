package welsara;

final class LongBytes {

	/**
	 * Writes the lowest count bytes of value into arr at offset, least significant byte first.
	 */
	public static final void writeLong(byte[] arr, long value, int offset, int count) {
		for(int i = 0; i < count; i++) {
			arr[offset + i] = (byte) (value & 0xFF);
			value >>= 8;
		}
	}

	/**
	 * Reads count bytes from arr at offset into a long, least significant byte first.
	 */
	public static final long readLong(byte[] arr, int offset, int count) {
		checkByteCount(count);

		long value = 0;
		for(int i = 0; i < count; i++) {
			int shift = (i << 3);  //i * 8
			value |= (0xFFL & ((long)arr[offset + i])) << (shift);
		}

		return value;
	}

	/**
	 * Will fail if the count var is larger than 8!
	 */
	private static final void checkByteCount(int count) {
		if(count > 8)
			throw new IllegalArgumentException("Can't read more than "
					+ "eight bytes into a long value");
	}
}
