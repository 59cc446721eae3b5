package welsara;

import org.jetbrains.annotations.NotNull;

// The check that a player's chat line or command goes through before the host passes it on (ChatModule.getChatHandler).
interface ChatHandler {
   void handle(@NotNull Object event, @NotNull String message, @NotNull Sender sender);
}
