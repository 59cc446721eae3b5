/*
 * Fills a ten-entry string table and then creates a shared MessagePreprocessor, both in the static
 * block. get is a thin entry point that passes a text and an integer key straight to
 * StringDecoder.decode and returns its result.
 */
package welsara;

final class StringPool {
	protected static final MessagePreprocessor config;
	private static String[] strings;

	static {
		initStrings();
		config = new MessagePreprocessor(null);
	}

	private static final void initStrings() {
		strings = new String[] {StringCipher.decrypt("", 2051241254),
				StringCipher.decrypt("", -1059619343),
				StringCipher.decrypt("", -496383486),
				StringCipher.decrypt("", 1181737355),
				StringCipher.decrypt("", -1839768034),
				StringCipher.decrypt("", 1023280949),
				StringCipher.decrypt("", -1008609642),
				StringCipher.decrypt("", 1232245049),
				StringCipher.decrypt("", -1856976597),
				StringCipher.decrypt("", 1871651458)};
	}

	static String get(String text, int key) {
		return StringDecoder.decode(text, key);
	}
}
