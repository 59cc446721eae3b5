/*
 * Checks strings against patterns that may hold the '%' or '?' wildcard, and treats null inputs as
 * non-matches.
 */
package welsara;

import org.jetbrains.annotations.Nullable;

final class WildcardMatcher {
   private static String[] strings;
   static {
      initStrings();

   }
   
   /**
    * Returns false when disabled or when either string is null. Exact equality succeeds, and only
    * when partial is set is the pattern, with strings[0] replaced by strings[1], tried as a
    * regular expression on the value.
    */
   public final boolean matchesWildcard(boolean enabled, @Nullable String pattern, @Nullable String value, boolean partial) {
      if (enabled && value != null && pattern != null) {
         if (!Preconditions.equal(value, pattern)) {
            if (!partial) {
               return false;
            }
            Regex regex = new Regex(TextUtil.formatter.replaceLiteral(pattern, strings[0], strings[1]));
            if (!regex.matches(value)) {
               return false;
            }
         }
         return true;
      }
      return false;
   }
   
   /**
    * A null first argument gives false even when the second argument is also null.
    */
   public final boolean safeEquals(@Nullable String first, @Nullable String second) {
      return first != null && Preconditions.equal(first, second);
   }

   public final boolean hasWildcard(@Nullable String text) {
      return text != null && (StringFunctions.contains(text, '%', false, 2, null) || StringFunctions.contains(text, '?', false, 2, null));
   }
   
   private WildcardMatcher() {
   }

   private static final void initStrings() {
      strings = new String[] {StringDecoder.decode("", 1977584957), StringDecoder.decode("", -1235000980)};
   }

   public WildcardMatcher(ConstructorMarker marker) {
      this();
   }
}
