package welsara;

import java.util.concurrent.Callable;

// Reads the online players; CachedPlayerProvider runs it on the server's main thread.
final class OnlinePlayersCallable implements Callable {
    @Override
    public Object call() {
        return CachedPlayerProvider.getOnlinePlayers();
    }
}
