package welsara;

// The blank profile (no name, no UUID) that UuidFetcher answers when a name lookup finds no profile.
final class DefaultProvider {
    private static final PlayerIdentity EMPTY = new PlayerIdentity(null, null);

    static PlayerIdentity emptyIdentity() {
        return EMPTY;
    }

    private DefaultProvider() {
    }
}
