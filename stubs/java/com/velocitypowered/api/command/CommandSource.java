// Stand-in for the Velocity API (not served by any registry here): only the members this plug-in calls.
package com.velocitypowered.api.command;

import net.kyori.adventure.text.Component;

public interface CommandSource {
    void sendMessage(Component message);

    boolean hasPermission(String permission);
}
