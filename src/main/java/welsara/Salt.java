package welsara;

// The salt of the daily server id (WelsaRaCommand's product-info subcommand); no file states one, so there is none.
final class Salt {
    protected static final String value = null;

    private Salt() {
    }
}
