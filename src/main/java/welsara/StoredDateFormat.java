/*
 * Gives each thread its own SimpleDateFormat, which is not thread-safe, built with a fixed pattern
 * and time zone from the string table.
 */
package welsara;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

final class StoredDateFormat extends ThreadLocal {
   // The shared instance that dates stored as text are parsed with (PunishmentNotifier.readDate)
   static final StoredDateFormat FORMAT = new StoredDateFormat();
   private static String[] strings;

   protected SimpleDateFormat createFormat() {
      SimpleDateFormat format = new SimpleDateFormat(strings[0]);
      format.setTimeZone(TimeZone.getTimeZone(strings[1]));
      return format;
   }

   /**
    * ThreadLocal calls this on a thread's first get(), so each thread creates its format once.
    */
   protected Object initialValue() {
      return this.createFormat();
   }

   private static final void initStrings() {
      String[] decoded = new String[]{StringDecoder.decode("", -701124225), StringDecoder.decode("", 914791534)};
      strings = decoded;
   }

   static {
      initStrings();
   }
}
