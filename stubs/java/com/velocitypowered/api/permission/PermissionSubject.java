// Stand-in for the Velocity API (not served by any registry here): what holds permissions; only the members this plug-in calls or a source implements.
package com.velocitypowered.api.permission;

public interface PermissionSubject {
    default boolean hasPermission(String permission) {
        return getPermissionValue(permission).asBoolean();
    }

    Tristate getPermissionValue(String permission);
}
