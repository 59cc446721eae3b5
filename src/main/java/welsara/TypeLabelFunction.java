package welsara;

import org.jetbrains.annotations.NotNull;

final class TypeLabelFunction extends AbstractRecord implements ValueMapper {
   protected static final TypeLabelFunction instance;
   private static String[] strings;

   static {
      initStrings();
      instance = new TypeLabelFunction();
   }

   public final Query toComponent(@NotNull Table type) {
      return Query.of(Query.appendWithSpace(Query.identity(strings[0] + type), strings[1]));
   }

   private static final void initStrings() {
      strings = new String[]{StringCipher.decode("", -559671315), StringCipher.decode("", -236473106)};
   }

   TypeLabelFunction() {
      super(1);
   }

   @Override
   public Object apply(Object value) {
      return this.toComponent((Table)value);
   }
}
