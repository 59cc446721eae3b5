package welsara;

final class UninitializedValue {
	protected static final UninitializedValue INSTANCE = new UninitializedValue();

	private UninitializedValue() {
		
	}
}
