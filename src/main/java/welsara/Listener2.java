package welsara;

interface Listener2 extends BaseMarker {
    // A message of the sync channel (ListenerDispatchTask): the server that wrote it, its kind and its text.
    boolean accept(DatabaseTask task, Sendable sender, String marker);
}
