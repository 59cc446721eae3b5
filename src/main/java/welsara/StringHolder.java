/*
 * Fills this class's private strings table with forty-two decoded entries, at indices 0 to 41,
 * during class initialization.
 */
package welsara;

class StringHolder extends BaseHolder {

   private static final void initStrings() {
      // The assignment targets the field declared below, which hides any field of the same name
      // that BaseHolder may declare.
      strings = new String[]{StringDecoder.decode("", -898233628), StringDecoder.decode("", 1138089630), StringDecoder.decode("", 1972066011), StringDecoder.decode("", 1165049412), StringDecoder.decode("", -2001614453), StringDecoder.decode("", -561983181), StringDecoder.decode("", 527305224), StringDecoder.decode("", -819909826), StringDecoder.decode("", -429759524), StringDecoder.decode("", 221952034), StringDecoder.decode("", 469436772), StringDecoder.decode("", 1717329446), StringDecoder.decode("", -802891137), StringDecoder.decode("", -1124455531), StringDecoder.decode("", 628154651), StringDecoder.decode("", -1800571598), StringDecoder.decode("", 1532974695), StringDecoder.decode("", 766111924), StringDecoder.decode("", 182089100), StringDecoder.decode("", 837762592), StringDecoder.decode("", 1049853655), StringDecoder.decode("", 916235648), StringDecoder.decode("", 1592997441), StringDecoder.decode("", -960965820), StringDecoder.decode("", -956065194), StringDecoder.decode("", -986026288), StringDecoder.decode("", 436625614), StringDecoder.decode("", 855254046), StringDecoder.decode("", 2076935567), StringDecoder.decode("", -593821346), StringDecoder.decode("", 412391993), StringDecoder.decode("", -1353843100), StringDecoder.decode("", 853265080), StringDecoder.decode("", -994823580), StringDecoder.decode("", 1996147836), StringDecoder.decode("", -2074561410), StringDecoder.decode("", 1404518539), StringDecoder.decode("", 2058277096), StringDecoder.decode("", -2052795931), StringDecoder.decode("", 253846682), StringDecoder.decode("", -595270211), StringDecoder.decode("", -1303942352)};
   }

   /**
    * This field has no initializer, so the static block after it keeps what initStrings stored. If
    * an initializer were added and the block moved above the field, the textual order of static
    * initialization would overwrite the table.
    */
   private static String[] strings;

   static {
      // Runs once, on the first active use of StringHolder. A decode failure leaves the class
      // unusable for the rest of the run.
      initStrings();
   }
}
