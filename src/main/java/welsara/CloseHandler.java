package welsara;

import org.jetbrains.annotations.NotNull;

final class CloseHandler extends BaseFunction implements Function {
   protected static final CloseHandler INSTANCE = new CloseHandler();

   public final void handleClose(@NotNull DatabaseConnection db) {
      db.shutdown();
   }

   CloseHandler() {
      super(1);
   }

   @Override
   public Object apply(Object value) {
      this.handleClose((DatabaseConnection)value);
      return UnitObject.INSTANCE;
   }
}
