/*
 * Holds one static text value that is shared within the package and by subclasses and can be
 * reassigned.
 */
package welsara;

class Defaults3 {
   public Defaults3() {
   }

   protected static String defaultText = "";
}
