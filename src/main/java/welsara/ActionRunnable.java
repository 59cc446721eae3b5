package welsara;

final class ActionRunnable implements Runnable {
   protected final CommandSender2 target;
   protected final String name;

   @Override
   public final void run() {
      this.target.sendRawMessage(this.name);
   }

   ActionRunnable(CommandSender2 target, String name) {
      this.target = target;
      this.name = name;
   }
}
