package welsara;

import java.util.concurrent.CopyOnWriteArrayList;

class FilteredCollector implements SyncListener {

    protected final WelsaRaCommand owner;
    protected final String tag;
    protected final CopyOnWriteArrayList<ServerRow> collected;

    FilteredCollector(WelsaRaCommand owner, String tag, CopyOnWriteArrayList<ServerRow> collected) {
        this.owner = owner;
        this.tag = tag;
        this.collected = collected;
    }

    @Override
    public boolean accept(ServerRow task, Sendable sender, String marker) {
        if (sender == Sendable.COLLECT && marker.equals(this.tag) && task != null) {
            this.collected.add(task);
        }
        return true;
    }
}
