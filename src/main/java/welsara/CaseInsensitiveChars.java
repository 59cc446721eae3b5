package welsara;

class CaseInsensitiveChars extends CharRadix {
	private static String[] strings;

	static {
		initStrings();
	}

	public static final boolean equalsIgnoreCase(char c, char d, boolean ignoreCase) {
		if (c == d) {
			return true;
		} else if (!ignoreCase) {
			return false;
		} else {
			if (Character.toUpperCase(c) == Character.toUpperCase(d)) {
				return true;
			} else {
				return Character.toLowerCase(c) == Character.toLowerCase(d);
			}
		}
	}

	private static final void initStrings() {
		strings = new String[]{StringCipher.decode("", -1522812533),
				StringCipher.decode("", 1895059533), StringCipher.decode("", -1407679335),
				StringCipher.decode("", -1657735230),
				StringCipher.decode("", 1386729703),
				StringCipher.decode("", -673710333), StringCipher.decode("", 612644522),
				StringCipher.decode("", 1624582286),
				StringCipher.decode("", 5724855),
				StringCipher.decode("", 1856841795), StringCipher.decode("", 313633495),
				StringCipher.decode("", -286141479)};
	}
}
