package welsara;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ObjectHolder implements Outcome, Serializable {
	@Nullable
	private final Object value;

	@Override
	@Nullable
	public Object getValue() {
		return (Object) this.value;
	}

	@NotNull
	@Override
	public String toString() {
		String text = String.valueOf(this.getValue());
		return text;
	}

	public ObjectHolder(@Nullable Object value) {
		this.value = value;
	}

	@Override
	public boolean isPresent() {
		return true;
	}


}
