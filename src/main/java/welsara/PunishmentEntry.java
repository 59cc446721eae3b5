package welsara;

import welsara.api.Entry;

import org.jetbrains.annotations.Nullable;

public final class PunishmentEntry extends Entry {
    @Override
    public boolean isExpired(final long n) {
        return !this.isPermanent() && n >= this.getDateEnd();
    }

    @Override
    public String getRemainingDurationString(final long n) {
        return DurationFormat.format(DurationFormat.STANDARD, this.getRemainingDuration(n), false, 2, null);
    }

    @Override
    public long getRemainingDuration(final long n) {
        return (!this.isPermanent() && !this.isExpired(n)) ? (this.getDateEnd() - n) : -1L;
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

    public PunishmentEntry(final long n, @Nullable final String s, @Nullable final String s2, @Nullable final String s3, @Nullable final String s4, @Nullable final String s5, @Nullable final String s6, @Nullable final String s7, @Nullable final String s8, @Nullable final String s9, final long n2, final long n3, @Nullable final String s10, @Nullable final String s11, final boolean b, final boolean b2, final boolean b3) {
        super(n, s, s2, s3, s4, s5, s6, s7, s8, s9, n2, n3, s10, s11, b, b2, b3);
    }
}
