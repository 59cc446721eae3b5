package welsara;

public final class PrivateCtorStub {
    private PrivateCtorStub() {
    }

    public PrivateCtorStub(ConstructorMarker marker) {
        this();
    }
}
