package welsara;

import welsara.api.Entry;

import org.jetbrains.annotations.Nullable;

public final class PunishmentEntry extends Entry {
    @Override
    public boolean isExpired(final long now) {
        return !this.isPermanent() && now >= this.getDateEnd();
    }

    @Override
    public String getRemainingDurationString(final long now) {
        return DurationFormat.format(DurationFormat.STANDARD, this.getRemainingDuration(now), false, 2, null);
    }

    @Override
    public long getRemainingDuration(final long now) {
        return (!this.isPermanent() && !this.isExpired(now)) ? (this.getDateEnd() - now) : -1L;
    }

    @Override
    public String getDurationString() {
        return DurationFormat.format(DurationFormat.STANDARD, this.getDuration(), false, 2, null);
    }

    @Override
    public boolean isPermanent() {
        return this.getDateEnd() <= 0L;
    }

    @Override
    public long getDuration() {
        return this.isPermanent() ? -1L : (this.getDateEnd() - this.getDateStart());
    }

    public PunishmentEntry(final long id, @Nullable final String type, @Nullable final String uuid, @Nullable final String name, @Nullable final String reason, @Nullable final String operator, @Nullable final String server, @Nullable final String world, @Nullable final String ip, @Nullable final String scope, final long dateStart, final long dateEnd, @Nullable final String removedByName, @Nullable final String removalReason, final boolean silent, final boolean ipBased, final boolean enforced) {
        super(id, type, uuid, name, reason, operator, server, world, ip, scope, dateStart, dateEnd, removedByName, removalReason, silent, ipBased, enforced);
    }
}
