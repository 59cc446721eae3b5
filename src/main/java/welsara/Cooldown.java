package welsara;

import java.util.Map;

// The cooldown rule of a punishment handler: how long, in milliseconds, to wait between punishments of each kind.
final class Cooldown {
    private final Map lengths;

    Cooldown(Map lengths) {
        this.lengths = lengths;
    }

    public final long forPunishment(Punishment punishment) {
        Long length = (Long) this.lengths.get(punishment.getType());
        return length != null ? length : 0L;
    }

    @Override
    public String toString() {
        return this.lengths.toString();
    }
}
