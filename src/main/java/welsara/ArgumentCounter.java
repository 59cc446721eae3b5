package welsara;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

// A command that lists a player's punishments: how many it shows, and how it prints them; ArgumentCounterDefaults has the shared bodies.
interface ArgumentCounter {
    int countMatches(@NotNull HostPlugin plugin, @NotNull String[] args, @NotNull Collection skipped, int limit);

    void processResults(@NotNull PlayerRecord record, @NotNull String[] args, @NotNull List entries, @NotNull BaseCommand command);
}
