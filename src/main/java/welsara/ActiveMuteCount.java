/*
 * Counts Table.MUTES entries through the held session anew on every get call.
 */
package welsara;

final class ActiveMuteCount extends AbstractRecord implements ObjectSupplier {
    protected final DatabaseSession session;

    @Override
    public final Object get() {
        // Unlike MuteCount, this passes true and 2 here.
        return DatabaseSession.countEntries(this.session, Table.MUTES, null, true, 2, null);
    }

    ActiveMuteCount(DatabaseSession session) {
        super(0);
        this.session = session;
    }
}
