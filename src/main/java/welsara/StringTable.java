/*
 * Holds a static string table filled once when the class is initialized, and its instances carry
 * no state.
 */
package welsara;

final class StringTable {
   private static String[] strings;

   static {
      // Runs before any constructor, so the table is always filled by the time an instance exists.
      initStrings();
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", 621662808), StringDecoder.decode("", 631045954), StringDecoder.decode("", 1899679225), StringDecoder.decode("", 96775270), StringDecoder.decode("", -520561647), StringDecoder.decode("", 1581158428), StringDecoder.decode("", 914712526), StringDecoder.decode("", -1542749100), StringDecoder.decode("", 316165334), StringDecoder.decode("", 378357528), StringDecoder.decode("", 2142013302), StringDecoder.decode("", 2065879276), StringDecoder.decode("", 1141976419), StringDecoder.decode("", 1049900309), StringDecoder.decode("", -1646419832)};
   }

   private StringTable() {
   }

   /**
    * Ignores the marker and delegates to the private constructor.
    */
   public StringTable(Marker marker) {
      this();
   }
}
