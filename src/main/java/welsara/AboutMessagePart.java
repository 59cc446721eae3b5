package welsara;

class AboutMessagePart {
	public AboutMessagePart() {}

	protected static String emptyString = "";
}
