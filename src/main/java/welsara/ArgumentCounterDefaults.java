package welsara;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

// The shared bodies of ArgumentCounter, with their default-argument bridges.
final class ArgumentCounterDefaults {
    // The number given after the player's name (an argument not among skipped), else limit.
    public static int countMatches(@NotNull ArgumentCounter self, @NotNull HostPlugin plugin, @NotNull String[] args, @NotNull Collection skipped, int limit) {
        for (int index = 1; index < args.length; index++) {
            Integer given = StringFunctions.toIntOrNull(args[index]);
            if (given != null && !skipped.contains(args[index])) {
                return given;
            }
        }
        return limit;
    }

    // Default-argument bridge: bit 8 of the mask gives limit the page size of the settings
    public static int countMatches(@NotNull ArgumentCounter self, @NotNull HostPlugin plugin, @NotNull String[] args, @NotNull Collection skipped, int limit, int mask, Object marker) {
        if ((mask & 8) != 0) {
            limit = ((ErrorHandler) plugin.getService(ErrorHandler.class)).getConfig().getPageSize();
        }
        return self.countMatches(plugin, args, skipped, limit);
    }

    // One line per entry, the entry's type template with its state when the entry can show it, to the sender of the command.
    public static void processResults(@NotNull ArgumentCounter self, @NotNull PlayerRecord record, @NotNull String[] args, @NotNull List entries, @NotNull BaseCommand command) {
        for (Punishment entry : (List<Punishment>) entries) {
            CharSequence template = Messages.forType(entry.getType());
            if (PunishmentChecks.isInForce(entry)) {
                template = template.toString() + (entry.isTemporary() ? Messages.ACTIVE_SUFFIX : Messages.INACTIVE_SUFFIX);
            }
            CommandHelper.sendToCurrentSender(command, PlaceholderFormatter.formatWithSource(PlaceholderFormatter.formatWithContext(template, entry), record));
        }
    }

    // Default-argument bridge: bit 8 of the mask makes the counter itself the command
    public static void processResults(@NotNull ArgumentCounter self, @NotNull PlayerRecord record, @NotNull String[] args, @NotNull List entries, BaseCommand command, int mask, Object marker) {
        if ((mask & 8) != 0) {
            command = (BaseCommand) self;
        }
        self.processResults(record, args, entries, command);
    }
}
