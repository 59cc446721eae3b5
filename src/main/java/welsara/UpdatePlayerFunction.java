/*
 * Writes the source's name, id string and address to a DatabaseSession with a false final flag
 * whenever applied; unlike BatchSender it does not branch on the sender type, and apply returns
 * UnitObject.INSTANCE.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

final class UpdatePlayerFunction extends AbstractRecord implements ValueMapper {
   protected final Sender source;

   UpdatePlayerFunction(Sender source) {
      super(1);
      this.source = source;
   }

   public final void invoke(@NotNull DatabaseSession session) {
      session.updatePlayer(source.getName(), source.getUuidString(), source.getIpAddress(), false);
   }

   public Object apply(Object input) {
      invoke((DatabaseSession) input);
      return UnitObject.INSTANCE;
   }
}
