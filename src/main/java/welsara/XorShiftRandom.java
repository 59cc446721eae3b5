package welsara;

class XorShiftRandom {

	private final long[] state;
	private static String[] strings;

	static {
		initStrings();
	}

	public int nextInt(int bound) {
		if (bound <= 0) {
			throw new IllegalArgumentException(String.valueOf(bound));
		}
		int remainder = (int) this.nextLong() % bound;
		int result = Math.abs(remainder);
		if (result < 0) {
			throw new IllegalArgumentException(strings[0]);
		}
		return result;
	}

	private static final void initStrings() {
		strings = new String[]{StringDecoder.decode("",
				-190445973)};
	}

	public final long[] getState() {
		return this.state;
	}

	public XorShiftRandom(long seed, int mask, ConstructorMarker marker) {
		// Without an explicit seed the current nano time is used
		this((mask & 1) != 0 ? System.nanoTime() : seed);
	}

	public final void setSeed(long seed) {
		this.state[0] = seed;
		this.state[1] = seed;
	}

	public final boolean nextBoolean() {
		return this.nextInt(1) == 0;
	}

	public final long nextLong() {
		long s0 = this.state[0];
		long s1 = this.state[1];
		this.state[0] = s1;
		long mixed = s0 ^ s0 << 23;
		long next = mixed ^ s1 ^ (mixed >> 17 ^ s1 >> 26);
		this.state[1] = next;
		return next + s1;
	}

	public XorShiftRandom() {
		this(0L, 1, null);
	}

	public XorShiftRandom(long seed) {
		this.state = new long[]{seed, seed};
	}

}
