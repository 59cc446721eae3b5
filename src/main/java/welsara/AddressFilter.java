package welsara;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// The addresses refused at login (ErrorHandler.getAddressFilter, from Config.getBlockedAddresses), each with the reason
// shown to the player: an entry is an address, or the start of addresses ending in '.', then a space and the reason.
final class AddressFilter {
    private final Map reasons = new HashMap();

    AddressFilter(@NotNull String[] entries) {
        for (String entry : entries) {
            String[] parts = entry.trim().split(" ", 2);
            this.reasons.put(parts[0], parts.length > 1 ? parts[1] : "");
        }
    }

    // The reason for refusing this address: its own entry, else the longest entry that starts it; null when not blocked.
    @Nullable
    public final String getKickMessage(@Nullable String ip) {
        if (ip == null) {
            return null;
        }
        String reason = (String) this.reasons.get(ip);
        if (reason != null) {
            return reason;
        }
        String start = null;
        for (Object key : this.reasons.keySet()) {
            String entry = (String) key;
            if (entry.endsWith(".") && ip.startsWith(entry) && (start == null || entry.length() > start.length())) {
                start = entry;
            }
        }
        return start != null ? (String) this.reasons.get(start) : null;
    }
}
