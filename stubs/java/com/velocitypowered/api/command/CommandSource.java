// Stand-in for the Velocity API (not served by any registry here): who runs a command; its messages come from adventure's Audience.
package com.velocitypowered.api.command;

import com.velocitypowered.api.permission.PermissionSubject;

import net.kyori.adventure.audience.Audience;

public interface CommandSource extends Audience, PermissionSubject {
}
