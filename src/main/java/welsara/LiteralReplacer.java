package welsara;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class LiteralReplacer {
   private static String[] strings;

   static {
      initStrings();
   }

   @NotNull
   public final String replaceLiteral(@NotNull CharSequence input, @NotNull String expression, @Nullable Object replacement) {
      if (!StringFunctions.contains(input, expression, false, 2, null)) {
         return input.toString();
      } else {
         Pattern cached = (Pattern)TextUtil.getCache().get(expression);
         Pattern pattern = cached == null ? this.compilePattern(expression) : cached;
         String string = pattern.matcher(input).replaceAll(Matcher.quoteReplacement(String.valueOf(replacement)));
         Preconditions.checkNotNullWithMessage(string, strings[0]);
         return string;
      }
   }

   public LiteralReplacer(ConstructorMarker marker) {
      this();
   }

   private LiteralReplacer() {
   }

   private final Pattern compilePattern(String regex) {
      // The expression is compiled as a literal; the cache is reset once it grows past 512 entries
      Pattern pattern = Pattern.compile(regex, Pattern.LITERAL);
      Map cache = TextUtil.getCache();
      if (cache.size() > 512) {
         cache.clear();
      }

      cache.put(regex, pattern);
      Preconditions.checkNotNullWithMessage(pattern, strings[1]);
      return pattern;
   }

   @NotNull
   public final String replaceLiteralObjects(@NotNull Object appender, @NotNull Object input, @Nullable Object expression) {
      return this.replaceLiteral(appender.toString(), input.toString(), expression);
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 1491560670),
            StringDecoder.decode("", -2019183681)};
   }
}
