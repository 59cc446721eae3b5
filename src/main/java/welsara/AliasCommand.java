package welsara;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// A name that stands for another command line of a registry: running it dispatches that line.
final class AliasCommand implements RegisteredCommand {
    private final String name;
    private final String target;
    private final AbstractRegistry registry;

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String[] getAliases() {
        return new String[0];
    }

    // The command the line reaches checks its own permission
    @Override
    @Nullable
    public String getPermission() {
        return null;
    }

    @Override
    public void perform(@NotNull Sender sender, @NotNull String[] args) {
        this.registry.dispatch(sender, this.target, args);
    }

    @Override
    @NotNull
    public List suggest(@NotNull Sender sender, @NotNull String[] args) {
        return this.registry.suggest(this, this.name, sender, args);
    }

    public AliasCommand(@NotNull String name, @NotNull String target, @NotNull AbstractRegistry registry) {
        this.name = name;
        this.target = target;
        this.registry = registry;
    }
}
