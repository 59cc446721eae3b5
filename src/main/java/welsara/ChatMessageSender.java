package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ChatMessageSender
{
    public final void sendMessage(@NotNull final Sender sender, @NotNull final CharSequence message) {
        if (message.length() == 0) {
            return;
        }
        String msg = message.toString();
        msg = Formatter.truncate(msg, 4096);
        msg = StringPool.config.process(sender, msg);
        if (msg != null) {
            if (!sender.isConsole() && Platform.INSTANCE.getPlugin().getOnlineCount() == 0) {
                final HostPlugin plugin = Platform.INSTANCE.getPlugin();
                if (plugin.isEnabled() && !plugin.isRunning()) {
                    Platform.INSTANCE.getPlugin().scheduleDelayed(new ActionRunnable(sender, msg), 0L);
                    return;
                }
            }
            sender.sendRawMessage(msg);
        }
    }
    
    public final Void rejectCharSequence(@Nullable final CharSequence message) {
        this.throwError(message);
        throw new CommandException();
    }
    
    public final Void throwError(@Nullable final Object message) {
        try {
            throw new ValueWrapperException(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    public final ThreadLocal getThreadLocal() {
        return BaseTask.getCurrentSender();
    }
    
    public final GlobalLock getGlobalLock() {
        return BaseTask.getGlobalLock();
    }
    
    private ChatMessageSender() {
    }
    
    public ChatMessageSender(final ConstructorMarker holder) {
        this();
    }
    
    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    private static String[] messages;
    private static void initStrings() {
        messages = new String[] {StringDecoder.decode("", -1450368072), StringDecoder.decode("", 113520783) };
    }
    
    static {
        initStrings();
    }
}
