package welsara;

import java.util.concurrent.atomic.AtomicLong;

// The counters of the sync channel's reader (ListenerDispatchTask): the messages it handed on, its reads that found none, and its reads.
final class SyncChannelStats {
    private final AtomicLong handedOn = new AtomicLong();
    private final AtomicLong emptyReads = new AtomicLong();
    private final AtomicLong reads = new AtomicLong();

    public AtomicLong getHandedOn() {
        return this.handedOn;
    }

    public AtomicLong getEmptyReads() {
        return this.emptyReads;
    }

    public AtomicLong getReads() {
        return this.reads;
    }
}
