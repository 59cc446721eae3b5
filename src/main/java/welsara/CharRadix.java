package welsara;

class CharRadix {
	private static String[] strings;

	static {
		initStrings();
	}

	public static final int checkRadix(int radix) {
		if (radix < 2 || radix > 36) {
			throw new IllegalArgumentException(strings[23] + radix + strings[24] + new IntRange(2, 36));
		}
		
		return radix;
	}

	// Fills the string table from its encoded form.
	private static final void initStrings() {
		strings = new String[]{StringCipher.decode("", 883245567),
				StringCipher.decode("", 693666807), StringCipher.decode("", 1513642781), StringCipher.decode("", -1543606650),
				StringCipher.decode("", 1986194522), StringCipher.decode("", -1288629912),
				StringCipher.decode("", -4980472), StringCipher.decode("", -1961098289), StringCipher.decode("", -1898510020),
				StringCipher.decode("", 728904799), StringCipher.decode("", -137399976),
				StringCipher.decode("", 1462426256), StringCipher.decode("", -2076457737),
				StringCipher.decode("", 1739107365), StringCipher.decode("", 1011108440),
				StringCipher.decode("", 1923167533), StringCipher.decode("", 150901008), StringCipher.decode("", 617985017),
				StringCipher.decode("", -657891444), StringCipher.decode("", 526090353),
				StringCipher.decode("", 573559786), StringCipher.decode("", 1579088655),
				StringCipher.decode("", -14985386), StringCipher.decode("", -1659159509),
				StringCipher.decode("", 245411544)};
	}
	
	public static final boolean isSpace(char c) {
		return Character.isWhitespace(c) || Character.isSpaceChar(c);
	}
	
	public static final int digit(char c, int radix) {
		return Character.digit((int) c, radix);
	}
}
