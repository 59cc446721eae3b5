package welsara;

final class EmptyResultSupplier {

    public EmptyResultSupplier(ConstructorMarker marker) {
        this();
    }

    public final IntRange get() {
        return IntRange.getEmpty();
    }

    private EmptyResultSupplier() {}
}
