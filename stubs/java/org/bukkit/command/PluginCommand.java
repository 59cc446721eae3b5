// Stand-in for the Bukkit API (not served by any registry here): a plug-in's command that hands its calls to an executor.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
    private volatile CommandExecutor executor;

    protected PluginCommand(String name, Plugin owner) {
        super(name);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        CommandExecutor current = executor;
        return current != null && current.onCommand(sender, this, commandLabel, args);
    }
}
