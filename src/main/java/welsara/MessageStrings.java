/*
 * Loads a table of fifteen decoded strings, at indices 0 to 14, once, when the class is first
 * initialized.
 */
package welsara;

class MessageStrings extends BaseMessageHolder {

   private static String[] strings;

   /**
    * If any decode call throws here, class initialization fails with ExceptionInInitializerError,
    * and later uses of the class get NoClassDefFoundError.
    */
   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -331405903), StringDecoder.decode("", -1005088958), StringDecoder.decode("", 418022974), StringDecoder.decode("", 972865709), StringDecoder.decode("", 1865355837), StringDecoder.decode("", -15397998), StringDecoder.decode("", -1220614760), StringDecoder.decode("", -303973411), StringDecoder.decode("", 1233635234), StringDecoder.decode("", -171677295), StringDecoder.decode("", 1584322086), StringDecoder.decode("", -1580500964), StringDecoder.decode("", -1546132662), StringDecoder.decode("", 286487719), StringDecoder.decode("", -405256923)};
   }

   static {
      initStrings();
   }
}
