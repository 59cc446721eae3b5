/*
 * Function object that closes the DatabaseSession it receives and returns the shared unit value,
 * so a close can be passed wherever a ValueMapper is expected.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

final class CloseHandler extends AbstractRecord implements ValueMapper {
   protected static final CloseHandler INSTANCE = new CloseHandler();

   public final void handleClose(@NotNull DatabaseSession db) {
      db.close();
   }

   CloseHandler() {
      super(1);
   }

   @Override
   public Object apply(Object value) {
      this.handleClose((DatabaseSession)value);
      return UnitObject.INSTANCE;
   }
}
