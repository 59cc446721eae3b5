package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class TypeCode {

	protected static final byte LOW = 0;
	protected static final byte MEDIUM = 1;
	protected static final byte HIGH = 2;

	private final byte kind;
	private final String label;
	private static String[] strings;

	static {
		initStrings();
	}

	@Override
	public boolean equals(@Nullable Object o) {
		if (this != o) {
			if (o instanceof TypeCode) {
				TypeCode other = (TypeCode) o;
				return this.kind != other.kind ? false : Preconditions.equal(this.label, other.label);
			} else {
				return false;
			}
		}
		return true;
	}

	@NotNull
	public final String getLabel() {
		return this.label;
	}

	@Override
	public int hashCode() {
		int kindHash = Byte.valueOf(this.kind).hashCode() * 31;
		return kindHash + (this.label != null ? this.label.hashCode() : 0);
	}

	public final byte getKind() {
		return this.kind;
	}

	public final String describe() {
		switch (this.kind) {
			case LOW:
				return strings[0];
			case MEDIUM:
				return strings[1];
			case HIGH:
				return strings[2];
			default:
				throw new AssertionError();
		}
	}

	@NotNull
	@Override
	public String toString() {
		return strings[3] + this.kind + strings[4] + this.label + strings[5];
	}

	private static final void initStrings() {
		strings = new String[]{StringCipher.decode("", 143726253), StringCipher.decode("", -1523123165),
				StringCipher.decode("", -708708075),
				StringCipher.decode("", 1855531850),
				StringCipher.decode("", -1816022258), StringCipher.decode("", 922908127)};
	}
	
	protected final static PrivateHolder EMPTY = new PrivateHolder(null);

	public TypeCode(byte kind, @NotNull String label) {
		this.kind = kind;
		this.label = label;
	}
}
