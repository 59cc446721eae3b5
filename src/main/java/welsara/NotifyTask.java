package welsara;

final class NotifyTask implements Runnable
{
    protected final HostPlugin owner;
    protected final String prefix;
    protected final String suffix;
    private static String[] strings;

    static
    {
        initStrings();
    }
    
    @Override
    public final void run()
    {
        Sender sender = this.owner.getConsole();
        sender.sendRawMessage(strings[0] + prefix + strings[1] + suffix);
        sender.sendRawMessage(strings[2]);
        sender.sendRawMessage(strings[3]);
    }
    
    private static final void initStrings()
    {
        strings = new String[] { StringDecoder.decode("", -2130661696), StringDecoder.decode("", 17838285), StringDecoder.decode("", -1448237720), StringDecoder.decode("", -1031444129) };
    }
    
    NotifyTask(final HostPlugin owner, final String prefix, final String suffix)
    {
        this.owner = owner;
        this.prefix = prefix;
        this.suffix = suffix;
    }
}
