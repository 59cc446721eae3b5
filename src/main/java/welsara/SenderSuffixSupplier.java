// Placeholder value of PlaceholderFormatter.formatTemplate: the sender's Vault suffix (Bukkit); SenderPrefixSupplier gives the prefix.
package welsara;

final class SenderSuffixSupplier extends AbstractRecord implements ObjectSupplier {
    protected final Sender source;

    public final Object get() {
        return Messages.colorize(VaultBridge.INSTANCE.getSuffix(source.getSender()));
    }

    SenderSuffixSupplier(Sender source) {
        super(0);
        this.source = source;
    }
}
