package welsara;

import org.jetbrains.annotations.NotNull;

public final class ArgumentsTask extends BaseTask {
   private final String[] args;

   public final String[] getArgs() {
      return this.args;
   }

   public ArgumentsTask(@NotNull String[] args, @NotNull Plugin2 context) {
      super(context);
      this.args = args;
   }

   @Override
   public void run() {
      this.getConnection().scheduleTask((DatabaseAction)new ActionHandler(this));
   }
}
