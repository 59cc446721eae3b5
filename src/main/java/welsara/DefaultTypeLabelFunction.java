package welsara;

import org.jetbrains.annotations.NotNull;

final class DefaultTypeLabelFunction extends AbstractRecord implements ValueMapper {
   protected static final DefaultTypeLabelFunction instance;
   private static String[] strings;

   static {
      initStrings();
      instance = new DefaultTypeLabelFunction();
   }

   public final Query toComponent(@NotNull Table type) {
      return Query.of(Query.appendWithSpace(Query.identity(strings[0] + type), strings[1]));
   }

   @Override
   public Object apply(Object value) {
      return this.toComponent((Table)value);
   }

   private static final void initStrings() {
      strings = new String[]{StringCipher.decode("", -917062195), StringCipher.decode("", -1395385772)};
   }

   DefaultTypeLabelFunction() {
      super(1);
   }
}
