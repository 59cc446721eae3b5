// Stand-in for the Velocity API (not served by any registry here): the common type of commands given to the command manager.
package com.velocitypowered.api.command;

public interface Command {
}
