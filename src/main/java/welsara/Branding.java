package welsara;

// The product's name, as the Velocity entry class's @Plugin annotation states it.
final class Branding {
    protected static final String productName = "WelsaRa";

    private Branding() {
    }
}
