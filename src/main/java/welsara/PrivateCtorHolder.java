package welsara;

final class PrivateCtorHolder {
    private PrivateCtorHolder() {
    }

    public PrivateCtorHolder(ConstructorMarker marker) {
        this();
    }
}
