package welsara;

// Small text helpers of the messages: a text in one colour, placeholder/value pairs filled in, a length cap.
final class Formatter {
   public static final String colored(ChatColor color, String text) {
      return color + text;
   }

   // pairs holds placeholder, value, placeholder, value...
   public static final String replacePlaceholders(CharSequence text, CharSequence[] pairs) {
      String result = text.toString();
      for (int i = 0; i + 1 < pairs.length; i += 2) {
         result = TextUtil.format(result, pairs[i].toString(), pairs[i + 1]);
      }
      return result;
   }

   public static final String truncate(String text, int maxLength) {
      return text.length() <= maxLength ? text : text.substring(0, maxLength);
   }

   private Formatter() {
   }
}
