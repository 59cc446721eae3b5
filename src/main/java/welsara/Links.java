package welsara;

// The product's page, as the Velocity entry class's @Plugin annotation states it.
final class Links {
    protected static final String url = "https://www.spigotmc.org/resources/welsara.3715/";

    private Links() {
    }
}
