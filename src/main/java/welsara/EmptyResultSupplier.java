package welsara;

final class EmptyResultSupplier {

    public EmptyResultSupplier(UtilityHolder marker) {
        this();
    }

    public final IntRange get() {
        return IntRange.getEmpty();
    }

    private EmptyResultSupplier() {}
}
