package welsara;

// Each thread's PlayerCacheEntry for a CachedPlayerProvider.
final class PlayerCacheThreadLocal extends ThreadLocal {
    private final CachedPlayerProvider provider;

    PlayerCacheThreadLocal(CachedPlayerProvider provider) {
        this.provider = provider;
    }

    @Override
    protected Object initialValue() {
        return new PlayerCacheEntry();
    }
}
