/*
 * Wraps a sender and a fixed message, so that running it forwards that message through the
 * sender's raw send.
 */
package welsara;

final class ActionRunnable implements Runnable {
   protected final Sender target;
   protected final String message;

   @Override
   public final void run() {
      this.target.sendRawMessage(this.message);
   }

   ActionRunnable(Sender target, String message) {
      this.target = target;
      this.message = message;
   }
}
