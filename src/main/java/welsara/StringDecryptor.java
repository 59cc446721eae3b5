package welsara;

// Hides the code's own strings: each call hands back the text it is given, unchanged.
final class StringDecryptor {
	private StringDecryptor() {
	}

	static String decrypt(String text, int key) {
		return StringDecoder.decode(text, key);
	}
}
