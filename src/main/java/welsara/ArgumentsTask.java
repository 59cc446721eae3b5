/*
 * Holds a command's argument array and a mutable server name taken from its second element. When
 * run, it passes itself to a ServerBroadcastTask that is scheduled on the database.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

public final class ArgumentsTask extends BaseTask {
   private final String[] args;
   // The server that the job is about: the second argument, until ServerBroadcastTask resolves it.
   private String server;

   public final String[] getArgs() {
      return this.args;
   }

   public ArgumentsTask(@NotNull String[] args, @NotNull HostPlugin context) {
      super(context);
      this.args = args;
      // args must have at least two elements, or this line throws ArrayIndexOutOfBoundsException.
      this.server = args[1];
   }

   @Override
   public void run() {
      this.getDatabase().scheduleTask(new ServerBroadcastTask(this));
   }

   public static final String getServer(ArgumentsTask owner) {
      return owner.server;
   }

   public static final void setServer(ArgumentsTask owner, String server) {
      owner.server = server;
   }
}
