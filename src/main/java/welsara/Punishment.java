/*
 * Holds one punishment record. The constructor fixes its type, identity, reason, place and start
 * and end times, while lastUpdated, serverId, the removal details, scope and the removed flag
 * change later through setters. Every time check rests on end: end <= 0 means permanent, otherwise
 * the record expires once a given time reaches end. matches joins the identity test, done by the
 * shared MATCHER, with the enforced flag and that expiry test. Equality and hashing cover the
 * constructor fields plus lastUpdated, natural order is by start with newest first, and the labels
 * for getTypeLabel and toString come from the strings table filled in the static block.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Punishment implements Comparable {
    private final PunishmentKind type;
    private final String uuid;
    private final String name;
    private final CharSequence reason;
    private final String operator;
    private final String server;
    private final String world;
    private final String ip;
    private final long start;
    private final long end;
    private final byte kind;
    private final boolean silent;
    private final boolean ipBased;
    private final boolean enforced;
    /**
     * The only mutable field that equals and hashCode read, so calling setLastUpdated on a record
     * already held in a hash-based set or map changes its hash.
     */
    private long lastUpdated;
    /**
     * These five fields start at their defaults (0, null, false) and change only through setters;
     * equals, hashCode and toString do not read them.
     */
    private long serverId;
    private String removedByName;
    private String removalReason;
    private String scope;
    private boolean removed;
    /**
     * Created after initStrings in the static block and shared by every instance for matches and
     * isIpBanned.
     */
    protected static final WildcardMatcher MATCHER;
    private static String[] strings;

    public final long getEnd() {
        return this.end;
    }

    /**
     * Permanent records never expire; otherwise expiry is inclusive, so with end = 5000 the record
     * counts as expired at time 5000 but not at 4999.
     */
    public final boolean isExpiredAt(long time) {
        return !this.isPermanent() && time >= this.end;
    }

    /**
     * WARN selects strings[0]; every other type, a null type included, selects strings[1].
     */
    public final String getTypeLabel() {
        return this.type == PunishmentKind.WARN ? strings[0] : strings[1];
    }

    public final String getServer() {
        return this.server;
    }

    public final long getStart() {
        return this.start;
    }

    public final String getIp() {
        return this.ip;
    }

    public final void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public final void setRemovalReason(@Nullable String removalReason) {
        this.removalReason = removalReason;
    }

    /**
     * Orders by start descending: for this.start = 200 and other.start = 100 the result is -1, so
     * later-starting records sort first.
     */
    public int compareByStart(@NotNull Punishment other) {
        return other.start < this.start ? -1 : (other.start == this.start ? 0 : 1);
    }

    public final byte getKind() {
        return this.kind;
    }

    public final void setRemovedByName(@Nullable String removedByName) {
        this.removedByName = removedByName;
    }

    /**
     * Combines the same fields that equals compares, in the same order, with the usual 31
     * multiplier; null references add 0 and booleans add 1 or 0.
     */
    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + (this.type != null ? this.type.hashCode() : 0);
        result = 31 * result + (this.uuid != null ? this.uuid.hashCode() : 0);
        result = 31 * result + (this.name != null ? this.name.hashCode() : 0);
        result = 31 * result + (this.reason != null ? this.reason.hashCode() : 0);
        result = 31 * result + (this.operator != null ? this.operator.hashCode() : 0);
        result = 31 * result + (this.server != null ? this.server.hashCode() : 0);
        result = 31 * result + (this.world != null ? this.world.hashCode() : 0);
        result = 31 * result + (this.ip != null ? this.ip.hashCode() : 0);
        result = 31 * result + Long.hashCode(this.start);
        result = 31 * result + Long.hashCode(this.end);
        result = 31 * result + Byte.hashCode(this.kind);
        result = 31 * result + (this.silent ? 1 : 0);
        result = 31 * result + (this.ipBased ? 1 : 0);
        result = 31 * result + (this.enforced ? 1 : 0);
        result = 31 * result + Long.hashCode(this.lastUpdated);
        return result;
    }

    public final CharSequence getReason() {
        return this.reason;
    }

    public final long getLastUpdated() {
        return this.lastUpdated;
    }

    /**
     * Permanent records report -1; otherwise start 1000 and end 4000 give 3000, in whatever unit
     * start and end share.
     */
    public final long getDuration() {
        return this.isPermanent() ? -1L : this.end - this.start;
    }

    /**
     * True only when the record is enforced, not expired at now, and either its uuid equals the
     * given uuid through MATCHER.safeEquals or MATCHER.matchesWildcard accepts the given ip
     * against ipBased, name and isIpBanned(). A record with end 0 never fails the expiry test.
     */
    public final boolean matches(@Nullable String uuid, @Nullable String ip, long now) {
        return (MATCHER.safeEquals(this.uuid, uuid)
                || MATCHER.matchesWildcard(this.ipBased, this.name, ip, this.isIpBanned()))
                && this.enforced && !this.isExpiredAt(now);
    }

    @Override
    public String toString() {
        // Puts the labels strings[2] to strings[17] between the constructor fields and
        // lastUpdated; serverId and the removal fields are not included.
        return new StringBuilder().append(strings[2]).append(this.type).append(strings[3]).append(this.uuid)
                .append(strings[4]).append(this.name).append(strings[5]).append(this.reason)
                .append(strings[6]).append(this.operator).append(strings[7]).append(this.server)
                .append(strings[8]).append(this.world).append(strings[9]).append(this.ip)
                .append(strings[10]).append(this.start).append(strings[11]).append(this.end)
                .append(strings[12]).append(UnsignedByte.toUnsignedString(this.kind)).append(strings[13])
                .append(this.silent).append(strings[14]).append(this.ipBased).append(strings[15])
                .append(this.enforced).append(strings[16]).append(this.lastUpdated).append(strings[17])
                .toString();
    }

    // Bit 0x4000 of the mask selects the default lastUpdated of -1.
    public Punishment(PunishmentKind type, String uuid, String name, CharSequence reason, String operator, String server,
            String world, String ip, long start, long end, byte kind, boolean silent, boolean ipBased, boolean enforced,
            long lastUpdated, int mask, ConstructorMarker constructorMarker) {
        // Only bit 0x4000 is read: with mask 0x4001 lastUpdated becomes -1 whatever value was
        // passed, and with mask 0 the passed value is kept.
        this(type, uuid, name, reason, operator, server, world, ip, start, end, kind, silent, ipBased, enforced,
                (mask & 0x4000) != 0 ? -1L : lastUpdated);
    }

    public final void setRemoved(boolean removed) {
        this.removed = removed;
    }

    public final String getRemovedByName() {
        return this.removedByName;
    }

    public final String getScope() {
        return this.scope;
    }

    public final void setServerId(long serverId) {
        this.serverId = serverId;
    }

    /**
     * Returns the operator field.
     */
    public final String getExecutorUuid() {
        return this.operator;
    }

    public final boolean isIpBased() {
        return this.ipBased;
    }

    /**
     * Returns the world field, not server.
     */
    public final String getServerScope() {
        return this.world;
    }

    /**
     * Needs ipBased and a wildcard in name, as MATCHER.hasWildcard judges it; the ip field is not
     * consulted.
     */
    public final boolean isIpBanned() {
        return this.ipBased && MATCHER.hasWildcard(this.name);
    }

    public final String getName() {
        return this.name;
    }

    public final String getUuid() {
        return this.uuid;
    }

    /**
     * Assigns each constructor field as given, with no null or range checks; the fields set
     * through setters keep their defaults.
     */
    private Punishment(PunishmentKind type, String uuid, String name, CharSequence reason,
            String operator, String server, String world, String ip, long start, long end,
            byte kind, boolean silent, boolean ipBased, boolean enforced, long lastUpdated) {
        this.type = type;
        this.uuid = uuid;
        this.name = name;
        this.reason = reason;
        this.operator = operator;
        this.server = server;
        this.world = world;
        this.ip = ip;
        this.start = start;
        this.end = end;
        this.kind = kind;
        this.silent = silent;
        this.ipBased = ipBased;
        this.enforced = enforced;
        this.lastUpdated = lastUpdated;
    }

    public final long getServerId() {
        return this.serverId;
    }

    public final String getRemovalReason() {
        return this.removalReason;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Compares the same fields hashCode uses: references through Preconditions.equal,
        // primitives with ==. Any non-Punishment, null included, gives false.
        return this == other ? true
                : (other instanceof Punishment
                        ? Preconditions.equal(this.type, ((Punishment) other).type)
                                && Preconditions.equal(this.uuid, ((Punishment) other).uuid)
                                && Preconditions.equal(this.name, ((Punishment) other).name)
                                && Preconditions.equal(this.reason, ((Punishment) other).reason)
                                && Preconditions.equal(this.operator,
                                        ((Punishment) other).operator)
                                && Preconditions.equal(this.server, ((Punishment) other).server)
                                && Preconditions.equal(this.world, ((Punishment) other).world)
                                && Preconditions.equal(this.ip, ((Punishment) other).ip)
                                && this.start == ((Punishment) other).start
                                && this.end == ((Punishment) other).end
                                && this.kind == ((Punishment) other).kind
                                && this.silent == ((Punishment) other).silent
                                && this.ipBased == ((Punishment) other).ipBased
                                && this.enforced == ((Punishment) other).enforced
                                && this.lastUpdated == ((Punishment) other).lastUpdated
                        : false);
    }

    public final boolean isTemporary() {
        return !this.isPermanent();
    }

    /**
     * Casts without a check, so a non-Punishment argument throws ClassCastException; two records
     * with equal start compare as 0 even when equals says they differ.
     */
    @Override
    public int compareTo(Object other) {
        return this.compareByStart((Punishment) other);
    }

    /**
     * End 0 or any negative end marks a permanent record; isTemporary, isExpiredAt and getDuration
     * all rely on this test.
     */
    public final boolean isPermanent() {
        return this.end <= 0L;
    }

    public final boolean isRemoved() {
        return this.removed;
    }

    public final void setScope(@Nullable String scope) {
        this.scope = scope;
    }

    public final PunishmentKind getType() {
        return this.type;
    }

    public final boolean isSilent() {
        return this.silent;
    }

    public final boolean isEnforced() {
        return this.enforced;
    }

    private static void initStrings() {
        strings = new String[18];

        strings[0] = StringDecoder.decode("", 451999150);
        strings[1] = StringDecoder.decode("", -1964232634);
        strings[2] = StringDecoder.decode("", -1931119552);
        strings[3] = StringDecoder.decode("", 463492599);
        strings[4] = StringDecoder.decode("", -456592239);
        strings[5] = StringDecoder.decode("", -1589444200);
        strings[6] = StringDecoder.decode("", 205460306);
        strings[7] = StringDecoder.decode("", -1555991991);
        strings[8] = StringDecoder.decode("", 1213234383);
        strings[9] = StringDecoder.decode("", -1327431609);
        strings[10] = StringDecoder.decode("", 1203111123);
        strings[11] = StringDecoder.decode("", -1250439301);
        strings[12] = StringDecoder.decode("", -268322514);
        strings[13] = StringDecoder.decode("", -303631034);
        strings[14] = StringDecoder.decode("", 368731906);
        strings[15] = StringDecoder.decode("", -1506694853);
        strings[16] = StringDecoder.decode("", 525837166);
        strings[17] = StringDecoder.decode("", -1605214437);
    }

    static {
        // Strings are filled before MATCHER is built, so both are ready before any instance
        // exists.
        Punishment.initStrings();
        MATCHER = new WildcardMatcher(null);
    }
}
