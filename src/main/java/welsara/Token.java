package welsara;

import org.jetbrains.annotations.Nullable;

final class Token {
   private final String text;
   private static final Token EMPTY;
   private static final int LENGTH;
   protected static final ServerPrefixHandler PREFIX_HANDLER;
   private static String[] strings;

   static {
      LENGTH = 7;
      initStrings();
      PREFIX_HANDLER = new ServerPrefixHandler(null);
      EMPTY = new Token(strings[0]);
   }

   public final String getText() {
      return this.text;
   }

   public static final Token getEmpty() {
      return EMPTY;
   }

   public Token(@Nullable String text) {
      this.text = text;
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -1668598028)};
   }
}
