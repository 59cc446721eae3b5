package welsara;

import java.util.concurrent.atomic.AtomicLong;

// The counters of the sync channel's reader (ListenerDispatchTask): the messages it handed on, its reads that found none, and its reads.
final class ConnectionStats {
    private final AtomicLong active = new AtomicLong();
    private final AtomicLong idle = new AtomicLong();
    private final AtomicLong peak = new AtomicLong();

    public AtomicLong getActive() {
        return this.active;
    }

    public AtomicLong getIdle() {
        return this.idle;
    }

    public AtomicLong getPeak() {
        return this.peak;
    }
}
