package welsara;

final class PrivateHolder {
	private PrivateHolder() {
	}

	public PrivateHolder(ConstructorMarker marker) {
		this();
	}
}
