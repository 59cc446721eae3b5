package welsara;

public final class PrivateCtorStub {
    private PrivateCtorStub() {
    }

    public PrivateCtorStub(UtilityHolder marker) {
        this();
    }
}
