package welsara;

final class UtilityHolder2
{
    private UtilityHolder2() {
    }
    
    public UtilityHolder2(final ConstructorMarker holder) {
        this();
    }
}
