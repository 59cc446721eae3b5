package welsara;

final class PrivateHolder {
	private PrivateHolder() {
	}

	public PrivateHolder(UtilityHolder marker) {
		this();
	}
}
