package welsara;

final class SenderPrefixSupplier extends AbstractRecord implements ObjectSupplier {
    protected final CommandSender2 source;

    public final Object get() {
        return Messages.colorize(VaultBridge.INSTANCE.getPrefix(source.getSender()));
    }

    SenderPrefixSupplier(CommandSender2 source) {
        super(0);
        this.source = source;
    }
}
