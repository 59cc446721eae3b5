package welsara;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// A command: its name, permission and body; CommandTask runs the body with the sender of the call.
@InheritedMarker
abstract class BaseCommand extends BaseTask implements RegisteredCommand {
    public static final PlayerTabCompleter tabCompleter = new PlayerTabCompleter((ConstructorMarker) null);
    private final String name;

    public BaseCommand(@NotNull String name, @NotNull HostPlugin plugin) {
        super(plugin);
        this.name = name;
    }

    public abstract void execute(@NotNull Sender sender, @NotNull String[] args);

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String[] getAliases() {
        return new String[0];
    }

    // Without an override the node is the command's name
    @Override
    @Nullable
    public String getPermission() {
        return this.name;
    }

    // Runs the command for the sender when the sender holds its permission
    @Override
    public void perform(@NotNull Sender sender, @NotNull String[] args) {
        String permission = this.getPermission();
        if (permission != null && !sender.hasPermission(permission)) {
            BaseTask.messageSender.sendMessage(sender, Messages.NO_PERMISSION);
            return;
        }
        this.getContext().runAsync(new CommandTask(sender, args, this, this.name));
    }

    @Override
    @NotNull
    public List suggest(@NotNull Sender sender, @NotNull String[] args) {
        return tabCompleter.complete(this, this.name, this.getContext(), args);
    }

    @Nullable
    public CharSequence getUsage() {
        return null;
    }

    @Nullable
    public CharSequence getDescription() {
        return null;
    }

    public boolean isRestricted() {
        return true;
    }

    public boolean isPaged() {
        return true;
    }

    public boolean isPlayerOnly() {
        return true;
    }

    public boolean isConsoleAllowed() {
        return true;
    }
}
