package welsara;

class TaggedValue {
	private final int id;
	private final int count;
	private final int length;
	private final String label;

	TaggedValue(int id, int count, int length, String label) {
		this.id = id;
		this.count = count;
		this.length = length;
		this.label = label;
	}

	@Override
	public String toString() {
		return String.format("", Integer.valueOf(id), label);
	}
}
