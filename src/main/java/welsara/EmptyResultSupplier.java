package welsara;

final class EmptyResultSupplier {

    public EmptyResultSupplier(UtilityHolder marker) {
        this();
    }

    public final bm get() {
        return bm.b_2();
    }

    private EmptyResultSupplier() {}
}
