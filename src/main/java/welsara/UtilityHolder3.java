package welsara;

final class UtilityHolder3 {
    public UtilityHolder3(UtilityHolder marker) {
        this();
    }

    private UtilityHolder3() {
    }
}
