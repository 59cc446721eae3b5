package welsara;

import org.jetbrains.annotations.Nullable;

interface ValueObject extends MarkerInterface, Marker, BaseValue {
	@Override
	int hashCode();

	@Override
	boolean equals(@Nullable Object obj);

}
