/*
 * Stores command arguments and, when run, schedules on the database a TargetNameAction given this
 * task, whose getArgs exposes those arguments.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

public final class ArgsDispatchTask extends BaseTask {
   private final String[] args;

   public final String[] getArgs() {
      return this.args;
   }

   @Override
   public void run() {
      this.getDatabase().scheduleTask(new TargetNameAction(this));
   }

   public ArgsDispatchTask(@NotNull String[] args, @NotNull HostPlugin plugin) {
      super(plugin);
      this.args = args;
   }
}
