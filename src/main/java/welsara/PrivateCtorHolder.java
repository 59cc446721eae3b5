package welsara;

final class PrivateCtorHolder {
    private PrivateCtorHolder() {
    }

    public PrivateCtorHolder(UtilityHolder marker) {
        this();
    }
}
