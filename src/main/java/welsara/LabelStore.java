package welsara;

// The three labels that Labels hands out; their text is nowhere in the code, so they are left empty.
final class LabelStore {
    static final String FIRST = "";
    static final String SECOND = "";
    static final String THIRD = "";

    private LabelStore() {
    }
}
