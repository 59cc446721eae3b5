package welsara.api;

// One punishment as the plug-in hands it to other plug-ins (ban, mute, warn, kick): who, why, by whom, where and when.
public abstract class Entry {
    private final long id;
    private final String type;
    private final String uuid;
    private final String name;
    private final String reason;
    private final String operator;
    private final String server;
    private final String world;
    private final String ip;
    private final String scope;
    private final long dateStart;
    private final long dateEnd;
    private final String removedByName;
    private final String removalReason;
    private final boolean silent;
    private final boolean ipBased;
    private final boolean enforced;

    protected Entry(long id, String type, String uuid, String name, String reason, String operator, String server, String world, String ip, String scope,
            long dateStart, long dateEnd, String removedByName, String removalReason, boolean silent, boolean ipBased, boolean enforced) {
        this.id = id;
        this.type = type;
        this.uuid = uuid;
        this.name = name;
        this.reason = reason;
        this.operator = operator;
        this.server = server;
        this.world = world;
        this.ip = ip;
        this.scope = scope;
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
        this.removedByName = removedByName;
        this.removalReason = removalReason;
        this.silent = silent;
        this.ipBased = ipBased;
        this.enforced = enforced;
    }

    public long getId() {
        return this.id;
    }

    public String getType() {
        return this.type;
    }

    public String getUuid() {
        return this.uuid;
    }

    public String getName() {
        return this.name;
    }

    public String getReason() {
        return this.reason;
    }

    public String getOperator() {
        return this.operator;
    }

    public String getServer() {
        return this.server;
    }

    public String getWorld() {
        return this.world;
    }

    public String getIp() {
        return this.ip;
    }

    public String getScope() {
        return this.scope;
    }

    public long getDateStart() {
        return this.dateStart;
    }

    public long getDateEnd() {
        return this.dateEnd;
    }

    public String getRemovedByName() {
        return this.removedByName;
    }

    public String getRemovalReason() {
        return this.removalReason;
    }

    public boolean isSilent() {
        return this.silent;
    }

    public boolean isIpBased() {
        return this.ipBased;
    }

    public boolean isEnforced() {
        return this.enforced;
    }

    public abstract boolean isPermanent();

    public abstract boolean isExpired(long now);

    public abstract long getDuration();

    public abstract String getDurationString();

    public abstract long getRemainingDuration(long now);

    public abstract String getRemainingDurationString(long now);
}
