package welsara;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

@PlatformOnly(type = 0)
abstract class AbstractCommandExecutor
extends AbstractRegistry
implements CommandExecutor {
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        Sender source = this.plugin.getOrCreateSender(sender);
        this.dispatch(source, command.getName(), args);
        return true;
    }

    public AbstractCommandExecutor(HostPlugin plugin) {
        super(plugin);
    }
}
