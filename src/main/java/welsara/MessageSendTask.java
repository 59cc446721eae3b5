package welsara;

public final class MessageSendTask implements Runnable {
    protected final Sender sender;
    protected final SerializableHolder message;

    public MessageSendTask(Sender sender, SerializableHolder message) {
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
