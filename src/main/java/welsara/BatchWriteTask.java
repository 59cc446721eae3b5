package welsara;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

// The storage's list of the punishment tables whose new rows are announced to other servers after their insert, and to which
// servers: every server (null; AllServersBroadcastTask's BroadcastEnabledTypes) or one (ServerBroadcastTask). SqlDatabase.getBatchWriter hands it out.
final class BatchWriteTask extends PluginService {
    private final Map afterInsert = new EnumMap(Table.class);

    public BatchWriteTask(HostPlugin plugin) {
        super(plugin);
    }

    @Override
    public void execute() {
    }

    public void enableBroadcast(Table type) {
        this.addAfterInsert(type, null);
    }

    public synchronized void addAfterInsert(Table type, String server) {
        ((Set) this.afterInsert.computeIfAbsent(type, key -> new HashSet())).add(server);
    }
}
