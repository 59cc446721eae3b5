/*
 * Each get() call returns a fresh count of CONFIG table entries from the wrapped session through
 * DatabaseSession.countEntries.
 */
package welsara;

final class ConfigRowCount extends AbstractRecord implements ObjectSupplier {
    protected final DatabaseSession session;

    public final Object get() {
        return DatabaseSession.countEntries(session, Table.CONFIG, null, false, 6, null);
    }

    ConfigRowCount(DatabaseSession session) {
        super(0);
        this.session = session;
    }
}
