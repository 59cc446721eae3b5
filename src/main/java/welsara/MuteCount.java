/*
 * Counts Table.MUTES entries through the held session on each get, passing false and 6 where
 * ActiveMuteCount passes true and 2.
 */
package welsara;

final class MuteCount extends AbstractRecord implements ObjectSupplier {
    protected final DatabaseSession session;

    @Override
    public final Object get() {
        return DatabaseSession.countEntries(this.session, Table.MUTES, null, false, 6, null);
    }

    MuteCount(DatabaseSession session) {
        super(0);
        this.session = session;
    }
}
