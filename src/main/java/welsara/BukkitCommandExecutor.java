package welsara;

import java.util.Arrays;

import org.bukkit.command.PluginCommand;

// The command registry on Bukkit servers: each loaded command goes into the server's command map, with this executor.
final class BukkitCommandExecutor extends AbstractCommandExecutor {
    @Override
    public void register(Command2 command) {
        BukkitPlugin owner = (BukkitPlugin) this.plugin;
        PluginCommand pluginCommand = new PluginCommand(command.getName(), Arrays.asList(command.getAliases()), owner);
        pluginCommand.setExecutor(this);
        owner.getServer().getCommandMap().register(owner.getName(), pluginCommand);
    }

    public BukkitCommandExecutor(Plugin2 plugin) {
        super(plugin);
    }
}
