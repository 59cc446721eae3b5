package welsara;

interface SyncListener extends BaseMarker {
    // A message of the sync channel (ListenerDispatchTask): the server that wrote it, its kind and its text.
    boolean accept(DatabaseTask server, Sendable type, String message);
}
