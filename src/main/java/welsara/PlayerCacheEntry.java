package welsara;

import java.lang.ref.SoftReference;

// One thread's last snapshot of the online players and when it was taken (CachedPlayerProvider).
final class PlayerCacheEntry {
    SoftReference players = new SoftReference(null);
    long timestamp;
}
