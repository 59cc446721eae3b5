package welsara;

import org.jetbrains.annotations.NotNull;

final class SingleBatchSender extends AbstractRecord implements ValueMapper {
   protected final Sender source;

   SingleBatchSender(Sender source) {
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
