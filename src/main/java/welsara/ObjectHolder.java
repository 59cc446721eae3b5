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
		return this.value;
	}

	@NotNull
	@Override
	public String toString() {
		return String.valueOf(this.getValue());
	}

	public ObjectHolder(@Nullable Object value) {
		this.value = value;
	}

	@Override
	public boolean isPresent() {
		return true;
	}


}
