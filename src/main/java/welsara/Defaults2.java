package welsara;

class Defaults2 {
	public Defaults2() {}

	protected static String emptyString = "";
}
