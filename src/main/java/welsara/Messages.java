package welsara;

// The plug-in's own user-facing texts and templates, each read from the message file by its name; the file's name is hidden
// like every text of the plug-in, so each is empty at run time.
enum Messages implements CharSequence {
   ACTIVE_SUFFIX,
   BLOCKED_KICK,
   BLOCKED_NOTIFY,
   CHECK_ALL,
   COMMAND_RESTRICTED,
   DATE_FORMAT,
   DONE,
   ERROR,
   ERROR_CONTEXT,
   ERROR_DETAIL,
   EXPIRE_DONE,
   FALSE_TEXT,
   HELP,
   HISTORY_HEADER,
   INACTIVE_SUFFIX,
   INFO_TEMPLATE,
   INSTANCE,
   JOIN_ENTRY_TEMPLATE,
   JOIN_HEADER,
   LIST_ENTRY,
   LIST_HEADER,
   MESSAGE_FORMAT,
   MORE_RESULTS,
   NONE,
   NOTIFY_ALERT,
   NOT_APPLICABLE,
   NOT_CONNECTED,
   NO_DATA,
   NO_PERMISSION,
   NO_REASON_TEMPLATE,
   NO_RECORDS,
   NULL_TEXT,
   PERMANENT,
   PERMANENT_TEMPLATE,
   PLAYER_NOT_FOUND,
   PLAYER_ONLY,
   PREFIX,
   PUNISHMENT_DISPATCH,
   REASON_TEMPLATE,
   REMOVAL_LINE,
   REMOVED_SUFFIX,
   SCANNING,
   SCAN_DONE,
   SECONDARY_UPDATE_NOTICE,
   SEPARATOR,
   SESSION_CLOSED,
   SKIPPED_COUNT,
   SYNC_DESCRIPTION,
   TEMPORARY_TEMPLATE,
   TOGGLE_ADDED,
   TOGGLE_REMOVED,
   TRUE_TEXT,
   UPDATE_NOTICE,
   USAGE,
   broadcastEmpty,
   broadcastNotice,
   broadcastWithMessage,
   busy,
   connecting,
   counterInfo,
   idFormat,
   lookupNotice,
   lookupPlayerNotice,
   noEntries,
   provider,
   punishmentInfo,
   queryHeader,
   queryHeaderIcon,
   unknownType,
   usageTemplate,
   // The history line of each punishment type, found by the type's name (forType).
   BAN,
   KICK,
   MUTE,
   WARN;

   // This constant's text in the message file, read when it is asked for; none before the file is set up.
   private volatile KeyLookup lookup;

   // Each constant's text from now on comes from this message file (ErrorHandler.setSettingsLookup).
   static void setLookup(SettingsLookup settings) {
      for (Messages message : values()) {
         message.lookup = new KeyLookup(settings, message.name());
      }
   }

   private String text() {
      String text = this.lookup != null ? this.lookup.lookup() : null;
      return text != null ? text : "";
   }

   // This template with one placeholder filled in.
   public final String format(String placeholder, Object value) {
      return TextUtil.format(this.text(), placeholder, value);
   }

   public final String then(CharSequence next) {
      return this.text() + next;
   }

   public static final Messages forType(PunishmentKind type) {
      return fromKey(type.name());
   }

   public static final Messages fromKey(String key) {
      return valueOf(key);
   }

   // Translates the '&' colour codes of a text into the game's own (section sign) codes.
   public static final String colorize(CharSequence text) {
      char[] chars = text.toString().toCharArray();
      for (int i = 0; i < chars.length - 1; ++i) {
         if (chars[i] == '&' && ChatColor.ALL_CODES.indexOf(chars[i + 1]) > -1) {
            chars[i] = ChatColor.COLOR_CHAR;
            chars[i + 1] = Character.toLowerCase(chars[i + 1]);
         }
      }
      return new String(chars);
   }

   @Override
   public int length() {
      return this.text().length();
   }

   @Override
   public char charAt(int index) {
      return this.text().charAt(index);
   }

   @Override
   public CharSequence subSequence(int start, int end) {
      return this.text().subSequence(start, end);
   }

   @Override
   public String toString() {
      return this.text();
   }
}
