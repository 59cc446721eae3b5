// Stand-in for the Bukkit API (not served by any registry here): a plug-in's command that hands its calls to an executor.
package org.bukkit.command;

import java.util.Collections;
import java.util.List;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
    private final Plugin plugin;
    private volatile CommandExecutor executor;
    private volatile TabCompleter tabCompleter;

    protected PluginCommand(String name, Plugin owner) {
        super(name);
        this.plugin = owner;
    }

    public Plugin getPlugin() {
        return plugin;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setTabCompleter(TabCompleter tabCompleter) {
        this.tabCompleter = tabCompleter;
    }

    public TabCompleter getTabCompleter() {
        return tabCompleter;
    }

    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        CommandExecutor current = executor;
        return current != null && current.onCommand(sender, this, label, args);
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        TabCompleter current = tabCompleter;
        if (current == null) {
            return Collections.emptyList();
        }
        List<String> suggestions = current.onTabComplete(sender, this, alias, args);
        return suggestions != null ? suggestions : Collections.emptyList();
    }
}
