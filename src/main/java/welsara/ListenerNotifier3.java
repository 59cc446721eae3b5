package welsara;

import java.util.Collection;
import java.util.Iterator;

import welsara.api.Events;

import org.jetbrains.annotations.NotNull;

final class ListenerNotifier3 implements Runnable {
   @NotNull
   protected final Collection listeners;
   @NotNull
   protected final HostPlugin target;
   @NotNull
   protected final String eventName;
   @NotNull
   protected final String eventData;

   public final void run() {
      Iterable iterable = (Iterable)this.listeners;
      Iterator iterator = iterable.iterator();

      while(iterator.hasNext()) {
         Events.Listener listener = (Events.Listener)iterator.next();
         ChatLogger.instance.callListener(listener, this.eventName, this.eventData);
      }

   }

   ListenerNotifier3(@NotNull Collection listeners, @NotNull HostPlugin target, @NotNull String eventName, @NotNull String eventData) {
      this.listeners = listeners;
      this.target = target;
      this.eventName = eventName;
      this.eventData = eventData;
   }
}
