package welsara;

// Hides the code's own strings: each call hands back the text it is given, unchanged.
final class StringDecoder {
	private StringDecoder() {
	}

	static String decode(String text, int key) {
		return text;
	}

	static String a(String text, int key) {
		return decode(text, key);
	}
}
