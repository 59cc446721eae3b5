/*
 * Stores a regex source and its flag bits in serializable form, and on deserialization readResolve
 * compiles them and returns a Regex in place of the holder. The static block fills strings before
 * creating DEFAULT, so the message strings exist before the constructor or readResolve use them.
 */
package welsara;

import java.io.Serializable;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

final class PatternHolder implements Serializable {
	private final String pattern;
	private final int flags;
	private static final long serialVersionUID = 0L;
	protected static final PrivateCtorHolder DEFAULT;
	private static String[] strings;

	static {
		initStrings();
		DEFAULT = new PrivateCtorHolder(null);
	}

	private static final void initStrings() {
		strings = new String[] {StringCipher.decrypt("", -238162292), StringCipher.decrypt("", -1473040124)};
	}

	private final Object readResolve() {
		// Pattern.compile throws if the stored source is not valid syntax or the flags hold
		// undefined bits, so a bad stream fails here instead of yielding a holder.
		Pattern p = Pattern.compile(this.pattern, this.flags);
		Preconditions.checkNotNullWithMessage(p, strings[0]);
		return new Regex(p);
	}

	public PatternHolder(@NotNull String pattern, int flags) {
		super();
		Preconditions.requireNonNull(pattern, strings[1]);
		this.pattern = pattern;
		this.flags = flags;
	}
}
