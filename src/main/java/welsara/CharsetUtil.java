package welsara;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;

abstract class CharsetUtil {
   protected static final String utf8Name;
   protected static final je utf8Codec;

   public static final je codecFor(String charsetName) {
      Charset charset = Charset.defaultCharset();
      if(charsetName != null) {
         try {
            charset = Charset.forName(charsetName);
         } catch (UnsupportedCharsetException e) {
            ;
         }
      }

      boolean isUtf8 = isUtf8(charset.name());
      return new eS(charset, isUtf8);
   }

   static {
      utf8Name = "UTF8";
      utf8Codec = codecFor("UTF8");
   }

   static final boolean isUtf8(String charsetName) {
      if(charsetName == null) {
         charsetName = Charset.defaultCharset().name();
      }

      if(StandardCharsets.UTF_8.name().equalsIgnoreCase(charsetName)) {
         return true;
      } else {
         for(String alias : StandardCharsets.UTF_8.aliases()) {
            if(alias.equalsIgnoreCase(charsetName)) {
               return true;
            }
         }

         return false;
      }
   }

}
