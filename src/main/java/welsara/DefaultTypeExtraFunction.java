package welsara;

import org.jetbrains.annotations.NotNull;

// Makes the statement that adds one of a punishment table's columns during SqlDatabase.migrate, as DefaultTypeLabelFunction does for another.
final class DefaultTypeExtraFunction extends AbstractRecord implements ValueMapper {
   protected static final DefaultTypeExtraFunction INSTANCE = new DefaultTypeExtraFunction();
   // The statement's text and the column's definition are among the hidden texts: they stay empty.
   private static final String TEXT = "";
   private static final String DEFINITION = "";

   public final Query toComponent(@NotNull Table type) {
      return Query.of(Query.appendWithSpace(Query.identity(TEXT + type), DEFINITION));
   }

   DefaultTypeExtraFunction() {
      super(1);
   }

   @Override
   public Object apply(Object value) {
      return this.toComponent((Table)value);
   }
}
