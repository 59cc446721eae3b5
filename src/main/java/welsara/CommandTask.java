package welsara;

import org.jetbrains.annotations.NotNull;

// Runs a command's body for its sender: the sender is the current one meanwhile, and a reply the body throws goes back to it.
final class CommandTask implements Runnable {
    private final Sender sender;
    private final String[] args;
    private final BaseCommand command;
    private final String label;

    @Override
    public void run() {
        ThreadLocal current = BaseTask.getCurrentSender();
        current.set(this.sender);
        try {
            this.command.execute(this.sender, this.args);
        } catch (ValueWrapperException reply) {
            BaseTask.messageSender.sendMessage(this.sender, String.valueOf(reply.getValue()));
        } catch (CommandException stopped) {
            // the body has already told the sender why it stopped
        } catch (Throwable error) {
            this.command.getErrorHandler().error(this.label, error);
        } finally {
            current.remove();
        }
    }

    public CommandTask(@NotNull Sender sender, @NotNull String[] args, @NotNull BaseCommand command, @NotNull String label) {
        this.sender = sender;
        this.args = args;
        this.command = command;
        this.label = label;
    }
}
