/*
 * Runnable task whose only work is to hand a BroadcastEnabledTypes job, built around this task and
 * its services, to the database's task scheduler.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

public final class AllServersBroadcastTask extends BaseTask {
   private static String[] strings;

   public AllServersBroadcastTask(@NotNull HostPlugin context) {
      super(context);
   }

   @Override
   public void run() {
      this.getDatabase().scheduleTask(new BroadcastEnabledTypes(this));
   }

   static {
      strings = new String[]{StringDecoder.decode("", 747767100)};
   }
}
