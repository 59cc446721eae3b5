// Placeholder value of PlaceholderFormatter.formatTemplate: the sender's Vault suffix (Bukkit); SenderPrefixSupplier gives the prefix.
package welsara;

final class SenderSuffixSupplier extends AbstractRecord implements ObjectSupplier {
    protected final CommandSender2 source;

    public final Object get() {
        return Messages.colorize(VaultBridge.INSTANCE.getSuffix(source.getSender()));
    }

    SenderSuffixSupplier(CommandSender2 source) {
        super(0);
        this.source = source;
    }
}
