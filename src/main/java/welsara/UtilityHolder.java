package welsara;

final class UtilityHolder {
    private UtilityHolder() {
    }
}
