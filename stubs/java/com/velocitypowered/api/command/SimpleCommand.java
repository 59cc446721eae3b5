// Stand-in for the Velocity API (not served by any registry here): a command whose arguments are the words of its line.
package com.velocitypowered.api.command;

public interface SimpleCommand extends InvocableCommand<SimpleCommand.Invocation> {
    interface Invocation extends CommandInvocation<String[]> {
    }
}
