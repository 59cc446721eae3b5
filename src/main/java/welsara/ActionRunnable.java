package welsara;

final class ActionRunnable implements Runnable {
   protected final CommandSender2 target;
   protected final String message;

   @Override
   public final void run() {
      this.target.sendRawMessage(this.message);
   }

   ActionRunnable(CommandSender2 target, String message) {
      this.target = target;
      this.message = message;
   }
}
