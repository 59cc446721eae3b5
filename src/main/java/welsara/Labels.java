/*
 * Static accessors that hand out the three constants FIRST, SECOND and THIRD held in LabelStore,
 * typed as non-null strings.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

class Labels {
	@NotNull
	public static final String getFirstLabel() {
		return LabelStore.FIRST;
	}

	@NotNull
	public static final String getSecondLabel() {
		return LabelStore.SECOND;
	}

	@NotNull
	public static final String getThirdLabel() {
		return LabelStore.THIRD;
	}
}
