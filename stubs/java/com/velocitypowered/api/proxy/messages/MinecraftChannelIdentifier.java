// Stand-in for the Velocity API (not served by any registry here): only the members this plug-in calls.
package com.velocitypowered.api.proxy.messages;

public final class MinecraftChannelIdentifier implements ChannelIdentifier {
    private final String id;

    private MinecraftChannelIdentifier(String id) {
        this.id = id;
    }

    public static MinecraftChannelIdentifier from(String identifier) {
        return new MinecraftChannelIdentifier(identifier);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MinecraftChannelIdentifier identifier && id.equals(identifier.id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
