package welsara;

final class SettingsFetcher extends AbstractRecord implements ObjectSupplier {
    protected final DatabaseSession session;

    @Override
    public final Object get() {
        return DatabaseSession.countEntries(this.session, Table.MUTES, null, false, 6, null);
    }

    SettingsFetcher(DatabaseSession session) {
        super(0);
        this.session = session;
    }
}
