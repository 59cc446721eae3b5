package welsara;

// The plug-in's theme: which of the game's formatting codes each part of a message takes.
final class ColorScheme {
   static final ChatColor PRIMARY = ChatColor.GRAY;
   static final ChatColor HIGHLIGHT = ChatColor.WHITE;
   static final ChatColor ACCENT = ChatColor.AQUA;
   static final ChatColor DETAIL = ChatColor.YELLOW;
   static final ChatColor DETAIL_STYLE = ChatColor.BOLD;
   static final ChatColor SUCCESS = ChatColor.GREEN;
   static final ChatColor ERROR = ChatColor.RED;

   private ColorScheme() {
   }
}
