package welsara;

import org.jetbrains.annotations.NotNull;

class DoubleParser extends BaseParser {
   private static String[] strings;

   static {
      initStrings();
   }

   public static final Double parseDouble(@NotNull String str) {
      Preconditions.requireNonNull(str, strings[5]);
      Double result;
      try {
         // Only parse values that pass the numeric format check
         if (NumberChecks.pattern.matches(str)) {
            result = Double.parseDouble(str);
         } else {
            result = null;
         }
      } catch (NumberFormatException ex) {
         result = null;
      }

      return result;
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -1256072055),
            StringDecoder.decode("", -371172214),
            StringDecoder.decode("", -1096792087),
            StringDecoder.decode("", -332107163),
            StringDecoder.decode("", -1167788306),
            StringDecoder.decode("", 1541508721),
            StringDecoder.decode("", -1767676791),
            StringDecoder.decode("", -1925230274),
            StringDecoder.decode("", 1561263577),
            StringDecoder.decode("", -1446743613), StringDecoder.decode("", 1176133218)};
   }
}
