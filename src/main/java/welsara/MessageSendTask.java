package welsara;

public final class MessageSendTask implements Runnable {
    protected final CommandSender2 sender;
    protected final SerializableHolder message;

    public MessageSendTask(CommandSender2 sender, SerializableHolder message) {
        this.sender = sender;
        this.message = message;
    }

    @Override
    public final void run() {
        CommandSender2 target = this.sender;
        Preconditions.checkNotNull(target);
        target.dispatchCommand(((CharSequence)this.message.value).toString());
    }
}
