package welsara;

final class NoInstance {
	private NoInstance() {
	}

	public NoInstance(ConstructorMarker marker) {
		this();
	}
}
