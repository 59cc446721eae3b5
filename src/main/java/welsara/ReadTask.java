package welsara;

final class ReadTask extends AbstractRecord implements ObjectSupplier {
    protected final DatabaseSession session;

    public final Object get() {
        return DatabaseSession.countEntries(session, Table.CONFIG, null, false, 6, null);
    }

    ReadTask(DatabaseSession session) {
        super(0);
        this.session = session;
    }
}
