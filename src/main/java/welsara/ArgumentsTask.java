package welsara;

import org.jetbrains.annotations.NotNull;

public final class ArgumentsTask extends BaseTask {
   private final String[] args;
   // The server that the job is about: the second argument, until ServerBroadcastTask resolves it.
   private String task;

   public final String[] getArgs() {
      return this.args;
   }

   public ArgumentsTask(@NotNull String[] args, @NotNull HostPlugin context) {
      super(context);
      this.args = args;
      this.task = args[1];
   }

   @Override
   public void run() {
      this.getConnection().scheduleTask((ValueMapper)new ServerBroadcastTask(this));
   }

   public static final String getTask(ArgumentsTask owner) {
      return owner.task;
   }

   public static final void setTask(ArgumentsTask owner, String task) {
      owner.task = task;
   }
}
