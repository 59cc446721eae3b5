/*
 * Builds a private table of eight decoded strings once, when the static block runs initStrings
 * during class initialization.
 */
package welsara;

class MessageStrings3 extends StringTableBase {
   private static String[] strings;
   static {
      initStrings();

   }
   
   private static final void initStrings() {
      strings = new String[] {StringDecoder.decode("", 795088180), StringDecoder.decode("", 268874114), StringDecoder.decode("", -339679503), StringDecoder.decode("", -1277363215), StringDecoder.decode("", -671351681), StringDecoder.decode("", 1315447070), StringDecoder.decode("", 519796237), StringDecoder.decode("", 2046577018)};
   }
}
