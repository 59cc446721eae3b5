package welsara;

import java.util.Collection;
import java.util.Iterator;

import welsara.api.Events;

import org.jetbrains.annotations.NotNull;

final class BroadcastSentNotifier implements Runnable {
   @NotNull
   protected final Collection listeners;
   @NotNull
   protected final HostPlugin plugin;
   @NotNull
   protected final String message;
   @NotNull
   protected final String permission;

   public final void run() {
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         Events.Listener listener = (Events.Listener)iterator.next();
         ApiEventDispatcher.instance.callListener(listener, this.message, this.permission);
      }

   }

   BroadcastSentNotifier(@NotNull Collection listeners, @NotNull HostPlugin plugin, @NotNull String message, @NotNull String permission) {
      this.listeners = listeners;
      this.plugin = plugin;
      this.message = message;
      this.permission = permission;
   }
}
