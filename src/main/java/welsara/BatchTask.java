/*
 * Command task that checks the sender holds one of two permissions. It rejects an argument array
 * with fewer than two elements by sending an error and throwing CommandException. Otherwise it
 * schedules a ListMessageAction over the arguments, as a list, on the database.
 */
package welsara;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class BatchTask extends BaseTask {
   private final String[] args;
   private static String[] strings;

   public BatchTask(@NotNull String[] args, @NotNull HostPlugin context) {
      super(context);
      this.args = args;
   }

   @Override
   public void run() {
      CommandHelper.requireAnyPermission(this, this.requireSender(), new String[]{strings[0], strings[1]});
      // A single argument, for example, takes this error path.
      if (this.args.length <= 1) {
         messageSender.throwError(ColorScheme.ERROR.toString() + strings[2]);
         throw new CommandException();
      } else {
         List argList = ArrayUtils.toList(this.args);
         this.getDatabase().scheduleTask(new ListMessageAction(this, argList));
      }
   }

   static {
      strings = new String[]{StringDecoder.decode("", -984969925),
              StringDecoder.decode("", -1882677343),
              StringDecoder.decode("", 970224088)};
   }
}
