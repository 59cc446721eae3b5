// Stand-in for the Velocity API (not served by any registry here): a command's run, as its command is given it.
package com.velocitypowered.api.command;

public interface CommandInvocation<T> {
    CommandSource source();

    T arguments();
}
