/*
 * No outside code can instantiate this class except through the marker constructor. Its static
 * initializer fills a private table of five decoded strings at class load.
 */
package welsara;

final class ResourceStrings {
   private static String[] strings;
   static {
      initStrings();

   }
   
   private ResourceStrings() {
   }
   
   private static final void initStrings() {
      strings = new String[] {StringDecoder.decode("", -671890607), StringDecoder.decode("", -1828262782), StringDecoder.decode("", 304956015), StringDecoder.decode("", -638882185), StringDecoder.decode("", -409114418)};
   }

   public ResourceStrings(ConstructorMarker marker) {
      this();
   }
}
