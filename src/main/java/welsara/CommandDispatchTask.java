package welsara;

public final class CommandDispatchTask implements Runnable {
    protected final Sender sender;
    protected final SerializableHolder message;

    public CommandDispatchTask(Sender sender, SerializableHolder message) {
        this.sender = sender;
        this.message = message;
    }

    @Override
    public final void run() {
        Sender target = this.sender;
        Preconditions.checkNotNull(target);
        target.dispatchCommand(((CharSequence)this.message.value).toString());
    }
}
