package welsara;

// The game's own formatting codes (colours and styles), each written as the section sign and its code letter.
enum ChatColor {
   AQUA('b'),
   DARK_GRAY('8'),
   GRAY('7'),
   GREEN('a'),
   RED('c'),
   WHITE('f'),
   YELLOW('e'),
   BOLD('l'),
   RESET('r');

   static final char COLOR_CHAR = '\u00a7';
   // Every code letter the game reads after the section sign: colours, styles and reset.
   static final String ALL_CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";

   private final String text;

   ChatColor(char code) {
      this.text = new String(new char[]{COLOR_CHAR, code});
   }

   @Override
   public String toString() {
      return this.text;
   }
}
