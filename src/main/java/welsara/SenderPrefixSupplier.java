/*
 * Each get() looks up the prefix for the source's underlying sender through VaultBridge.INSTANCE
 * and returns it passed through Messages.colorize.
 */
package welsara;

final class SenderPrefixSupplier extends AbstractRecord implements ObjectSupplier {
    protected final Sender source;

    public final Object get() {
        return Messages.colorize(VaultBridge.INSTANCE.getPrefix(source.getSender()));
    }

    SenderPrefixSupplier(Sender source) {
        super(0);
        this.source = source;
    }
}
