package welsara;

import java.util.List;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.plugin.Command;
import net.md_5.bungee.api.plugin.TabExecutor;

import org.jetbrains.annotations.NotNull;

@Ignored
@PlatformOnly(type = 1)
public class BungeeCommand extends Command implements RegisteredCommand, TabExecutor
{
    private final RegisteredCommand delegate;
    private final HostPlugin handler;
    private final String[] aliases;
    
    @NotNull
    @Override
    public List suggest(@NotNull final Sender sender, final String[] args) {
        return this.handler.getCommandManager().suggest(this, this.getName(), sender, args);
    }
    
    @Override
    public String[] getAliases() {
        return this.aliases;
    }
    
    @Override
    public Iterable onTabComplete(final CommandSender sender, final String[] args) {
        return this.suggest(this.handler.getOrCreateSender(sender), args);
    }
    
    @Override
    public void execute(final CommandSender sender, final String[] args) {
        this.perform(this.handler.getOrCreateSender(sender), args);
    }

    @Override
    public void perform(@NotNull final Sender executor, final String[] args) {
        try {
            this.handler.getCommandManager().invoke(this.delegate, executor, args);
        }
        catch (final Throwable t) {
            t.printStackTrace();
        }
    }
    
    public BungeeCommand(final RegisteredCommand delegate, final String permission, final HostPlugin handler, final String[] aliases) {
        super(delegate.getName(), permission, aliases);
        this.delegate = delegate;
        this.handler = handler;
        this.aliases = aliases;
    }
}
