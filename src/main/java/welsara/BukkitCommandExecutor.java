package welsara;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Arrays;

import org.bukkit.command.CommandMap;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

// The command registry on Bukkit servers: each loaded command goes into the server's command map, with this executor.
// Bukkit's API makes PluginCommands for plugin.yml only and does not hand out the command map: both are reached by reflection.
final class BukkitCommandExecutor extends AbstractCommandExecutor {
    @Override
    public void register(RegisteredCommand command) {
        BukkitPlugin owner = (BukkitPlugin) this.plugin;
        try {
            Constructor<PluginCommand> constructor = PluginCommand.class.getDeclaredConstructor(String.class, Plugin.class);
            constructor.setAccessible(true);
            PluginCommand pluginCommand = constructor.newInstance(command.getName(), owner);
            pluginCommand.setAliases(Arrays.asList(command.getAliases()));
            pluginCommand.setExecutor(this);
            Field commandMap = owner.getServer().getClass().getDeclaredField("commandMap");
            commandMap.setAccessible(true);
            ((CommandMap) commandMap.get(owner.getServer())).register(owner.getName(), pluginCommand);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public BukkitCommandExecutor(HostPlugin plugin) {
        super(plugin);
    }
}
