package welsara;

import org.jetbrains.annotations.NotNull;

// Makes the statement that adds one of a table's columns during SqlDatabase.migrate, as AddColumnForDriverQuery does for another.
final class AddColumnQuery extends AbstractRecord implements ValueMapper {
   protected final TableBuilder formatter;
   // It is made with the table builder of the storage. The statement's text and the column's definition are hidden.
   private static final String TEXT = "";
   private static final String DEFINITION = "";

   public final Query resolve(@NotNull Table type) {
      return Query.of(Query.appendWithSpace(Query.identity(TEXT + type), DEFINITION));
   }

   AddColumnQuery(TableBuilder formatter) {
      super(1);
      this.formatter = formatter;
   }

   @Override
   public Object apply(Object value) {
      return this.resolve((Table)value);
   }
}
