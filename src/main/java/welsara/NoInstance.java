package welsara;

final class NoInstance {
	private NoInstance() {
	}

	public NoInstance(UtilityHolder marker) {
		this();
	}
}
