package welsara;

interface SyncListener extends BaseMarker {
    // A message of the sync channel (ListenerDispatchTask): the server that wrote it, its kind and its text.
    boolean accept(ServerRow server, Sendable type, String message);
}
