package welsara;

import java.sql.PreparedStatement;

public final class BooleanBinder extends StatementBinder {
   // stored as the character '1' or '0'
   @Override
   public BooleanBinder bindBoolean(boolean value) {
      super.bindString(String.valueOf((char)(value?'1':'0')));
      return this;
   }

   public BooleanBinder(DatabaseSession session, PreparedStatement statement, String query, ConstructorMarker holder) {
      this(session, statement, query);
   }

   private BooleanBinder(DatabaseSession session, PreparedStatement statement, String query) {
      super(session, statement, query, null);
   }
}
