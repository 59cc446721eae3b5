package welsara;

// One fragment of UpdateCheckTask's address, kept like Defaults3.defaultText; no file holds its text, so it is blank.
class Fallbacks {
   public Fallbacks() {
   }

   protected static String value = "";
}
