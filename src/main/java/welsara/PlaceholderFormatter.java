/*
 * Fills "$"-prefixed placeholders in message text with player, sender, address and database-count
 * values. The public format* entry points get the current session from the platform's SqlDatabase
 * service and pass it down. formatTemplate adds sender prefix and suffix, then calls
 * formatPlaceholders, which fills player fields, then formatCounts, and finally colorizes the
 * result. Placeholder names come from a string table filled by the static initializer. Value
 * suppliers are called only when their placeholder is present, so database queries are skipped for
 * text that does not need them.
 */
package welsara;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PlaceholderFormatter {
   /**
    * Index ranges map to callers: 0-3 formatTemplate, 4-18 formatPlaceholders, 19-26 formatCounts,
    * 27-42 applyAllPlaceholders, 43-44 formatWithContext.
    */
   private static String[] strings;

   public static final boolean isPlaceholderMatch(@NotNull CharSequence text, @NotNull CharSequence placeholder) {
      // True only when both StringFunctions.contains checks pass, one for the bare name and one
      // for the "$"-prefixed form.
      return StringFunctions.contains(text, placeholder, false, 2, null) && containsPlaceholder(text, placeholder);
   }

   @NotNull
   public static final String replaceIfMatches(@NotNull CharSequence text, @NotNull CharSequence placeholder, @NotNull ObjectSupplier provider) {
      // provider.get() runs only on a match; otherwise the text comes back unchanged as a String.
      return isPlaceholderMatch(text, placeholder)?replacePlaceholder(text, placeholder, provider.get()):text.toString();
   }

   public static final String applyAllPlaceholders(@NotNull CharSequence text) {
      // The innermost call runs first. Entries 28 through 36 are all rewritten to "$"+strings[27],
      // then 37, 39 and 41 are rewritten to "$" plus the entry after each. Each step works on the
      // output of the one before it, so the order can matter.
      CharSequence replacement = "$" + strings[27];
      return replacePlaceholder(replacePlaceholder(replacePlaceholder(replacePlaceholder(replacePlaceholder(replacePlaceholder(replacePlaceholder(replacePlaceholder(replacePlaceholder(replacePlaceholder(replacePlaceholder(replacePlaceholder(text, strings[28], replacement), strings[29], replacement), strings[30], replacement), strings[31], replacement), strings[32], replacement), strings[33], replacement), strings[34], replacement), strings[35], replacement), strings[36], replacement), strings[37], "$" + strings[38]), strings[39], "$" + strings[40]), strings[41], "$" + strings[42]);
   }

   @NotNull
   public static final CharSequence formatMessage(@NotNull CharSequence text) {
      // The session may be null; formatCounts then logs a warning and returns the text
      // unformatted.
      return formatCounts(text, (DatabaseSession)((SqlDatabase)Platform.INSTANCE.getPlugin().getService(SqlDatabase.class)).getSessionHolder().get());
   }

   @NotNull
   public static final CharSequence formatWithSource(@NotNull CharSequence text, @NotNull PlayerRecord source) {
      return formatForSource(source, text, (DatabaseSession)((SqlDatabase)Platform.INSTANCE.getPlugin().getService(SqlDatabase.class)).getSessionHolder().get());
   }

   @NotNull
   public static final CharSequence formatWithTemplate(@NotNull CharSequence text, @Nullable Sender sender) {
      DatabaseSession db = (DatabaseSession)((SqlDatabase)Platform.INSTANCE.getPlugin().getService(SqlDatabase.class)).getSessionHolder().get();
      // The session is looked up even when sender is null, in which case the text is returned as
      // given.
      return sender == null?text:formatTemplate(sender, text, db);
   }

   @NotNull
   public static final CharSequence formatWithContext(@NotNull CharSequence text, @Nullable Punishment context) {
      // A null context or blank text returns early, before any service lookup.
      if(context != null && !StringFunctions.isBlank(text)) {
         PunishmentNotifier formatter = (PunishmentNotifier)Platform.INSTANCE.getPlugin().getService(PunishmentNotifier.class);
         DatabaseSession db = (DatabaseSession)((SqlDatabase)Platform.INSTANCE.getPlugin().getService(SqlDatabase.class)).getSessionHolder().get();
         // Without a session, a warning using strings[44] is logged and the raw text is returned.
         if(db != null) {
            String formatted = formatter.formatMessage(context, text, db);
            Preconditions.checkNotNullWithMessage(formatted, strings[43]);
            return formatted;
         }
         ((ErrorHandler)Platform.INSTANCE.getPlugin().getService(ErrorHandler.class)).warn(strings[44], 0);
         return text;
      }
      return text;
   }

   @NotNull
   public static final CharSequence formatWithPlaceholders(@NotNull CharSequence text, @Nullable CharSequence name, @Nullable CharSequence displayName, @Nullable String uuid, @Nullable String ip) {
      return formatPlaceholders(name, displayName, uuid, ip, text, (DatabaseSession)((SqlDatabase)Platform.INSTANCE.getPlugin().getService(SqlDatabase.class)).getSessionHolder().get());
   }

   public static final boolean containsPlaceholder(@NotNull final CharSequence text, @NotNull final CharSequence placeholder) {
      // Searches only for the "$"-prefixed form of the name.
      return StringFunctions.contains(text, "$" + placeholder, false, 2, null);
   }

   public static final CharSequence withDollarPrefix(@NotNull final CharSequence text) {
      return "$" + text;
   }

   @NotNull
   public static final String formatCounts(@NotNull final CharSequence text, @Nullable final DatabaseSession db) {
      String message = text.toString();
      // A null session is not an error: a warning is logged and the text is returned with no
      // counts filled.
      if (db == null) {
         ((ErrorHandler)Platform.INSTANCE.getPlugin().getService(ErrorHandler.class)).warn(strings[19], 0);
         return message;
      } else {
         // Each of the seven count placeholders gets a supplier bound to this session. Because
         // message is updated after each step, an exception keeps the replacements already made,
         // skips the rest, and is reported through the session's error handler.
         try {
            message = replaceIfMatches(message, strings[20], new ActiveWarningCount(db));
            message = replaceIfMatches(message, strings[21], new ActiveEntryQuery(db));
            message = replaceIfMatches(message, strings[22], new ActiveMuteCount(db));
            message = replaceIfMatches(message, strings[23], new KickCount(db));
            message = replaceIfMatches(message, strings[24], new ConfigRowCount(db));
            message = replaceIfMatches(message, strings[25], new WarningCount(db));
            message = replaceIfMatches(message, strings[26], new MuteCount(db));
         } catch (Exception ex) {
            db.getErrorHandler().reportError(ex, 0);
         }

         return message;
      }
   }

   @NotNull
   public static final String formatPlaceholders(@Nullable final CharSequence name, @Nullable final CharSequence displayName, @Nullable String uuid, @Nullable String ip, @NotNull final CharSequence text, @Nullable final DatabaseSession db) {
      ErrorHandler errorHandler = (ErrorHandler)Platform.INSTANCE.getPlugin().getService(ErrorHandler.class);
      String result = text.toString();
      // Blank text skips all lookups and the colorize step.
      if(StringFunctions.isBlank(result)) {
         return result;
      } else {
         // The innermost call runs first: strings[4] takes the address-location value only when
         // present, strings[5] and strings[6] both take name, and strings[7] takes uuid.
         result = replacePlaceholder(replacePlaceholder(replacePlaceholder(replaceIfMatches(result, strings[4], new AddressLocationSupplier(errorHandler, ip)), strings[5], name), strings[6], name), strings[7], uuid);
         // All remaining player-specific replacements depend on the strings[8] placeholder being
         // present.
         if(containsPlaceholder(result, strings[8])) {
            // Uses displayName when the config is in UUID mode, otherwise name.
            CharSequence identifier = errorHandler.getConfig().isUuidMode()?displayName:name;
            // Live prefix and suffix lookups happen only on platform type 0 with a uuid that
            // passes StringUtils.isUuid; otherwise constant and default suppliers fill those two
            // placeholders.
            if(Platform.INSTANCE.getPlugin().getPlatformType() == 0 && uuid != null && StringUtils.isUuid(uuid)) {
               try {
                  UUID playerId = UUID.fromString(uuid);
                  result = replaceIfMatches(result, strings[9], new PlayerPrefixSupplier(playerId));
                  result = replaceIfMatches(result, strings[10], new PlayerSuffixSupplier(playerId));
               } catch (IllegalArgumentException ex) {
                  ErrorHandler.reportError(errorHandler, ex, 0, 2, null);
               }
            } else {
               result = replaceIfMatches(result, strings[11], ConstantTextSupplier.instance);
               result = replaceIfMatches(result, strings[12], DefaultSupplier.instance);
            }

            // strings[13] and strings[17] get the chosen identifier, 14 gets name, 15 gets uuid
            // and 16 gets ip.
            result = replacePlaceholder(replacePlaceholder(replacePlaceholder(replacePlaceholder(replacePlaceholder(result, strings[13], identifier), strings[14], name), strings[15], uuid), strings[16], ip), strings[17], identifier);
         }

         // Counts are filled after the player fields, and colorizing runs last on the fully
         // substituted text.
         result = Messages.colorize(formatCounts(result, db));
         Preconditions.checkNotNullWithMessage(result, strings[18]);
         return result;
      }
   }

   public static final String formatForSource(@NotNull final PlayerRecord record, @NotNull CharSequence formatted, @Nullable DatabaseSession db) {
      // The record name is passed as both name and display name, so the identifier is the name
      // whatever the UUID mode.
      return formatPlaceholders(record.getName(), record.getName(), record.getUuid(), record.getIp(), formatted, db);
   }

   @NotNull
   public static final String formatTemplate(@NotNull Sender sender, @NotNull CharSequence content, @Nullable DatabaseSession db) {
      String result = content.toString();
      // Sender prefix and suffix are filled before the shared player placeholders; on other
      // platform types, constant and default suppliers take their place.
      if(Platform.INSTANCE.getPlugin().getPlatformType() == 0) {
         result = replaceIfMatches(result, strings[0], new SenderPrefixSupplier(sender));
         result = replaceIfMatches(result, strings[1], new SenderSuffixSupplier(sender));
      } else {
         result = replaceIfMatches(result, strings[2], ConstantTextSupplier.instance);
         result = replaceIfMatches(result, strings[3], DefaultSupplier.instance);
      }

      return formatPlaceholders(sender.getName(), sender.getDisplayName(), sender.getUuidString(), sender.getIpAddress(), result, db);
   }

   @NotNull
   public static final String replacePlaceholder(@NotNull CharSequence text, @NotNull CharSequence placeholder, @Nullable Object value) {
      // Always adds "$" to the name, so callers pass bare placeholder names.
      return TextUtil.formatter.replaceLiteral(text, "$" + placeholder, value);
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -1503687607), StringDecoder.decode("", 2051011620), StringDecoder.decode("", 469464075), StringDecoder.decode("", 783676783), StringDecoder.decode("", 1286162428), StringDecoder.decode("", -1407272344), StringDecoder.decode("", -1762515602), StringDecoder.decode("", -1843424847), StringDecoder.decode("", -1809448659), StringDecoder.decode("", -1388543971), StringDecoder.decode("", -1302393849), StringDecoder.decode("", 722659147), StringDecoder.decode("", -2085847450), StringDecoder.decode("", -1818306841), StringDecoder.decode("", 1362402480), StringDecoder.decode("", -267151751), StringDecoder.decode("", -71439045), StringDecoder.decode("", -1417703345), StringDecoder.decode("", 1848671342), StringDecoder.decode("", 1338694571), StringDecoder.decode("", 707917530), StringDecoder.decode("", -663783168), StringDecoder.decode("", 1863984157), StringDecoder.decode("", -1237949028), StringDecoder.decode("", -1384055379), StringDecoder.decode("", -1931205799), StringDecoder.decode("", 620030464), StringDecoder.decode("", 2038750870), StringDecoder.decode("", -350764991), StringDecoder.decode("", -1125123926), StringDecoder.decode("", -363697246), StringDecoder.decode("", 2112877042), StringDecoder.decode("", -462084258), StringDecoder.decode("", -1170147149), StringDecoder.decode("", 1041179444), StringDecoder.decode("", -770107140), StringDecoder.decode("", 1045469700), StringDecoder.decode("", 501026693), StringDecoder.decode("", 1359737611), StringDecoder.decode("", 1509759947), StringDecoder.decode("", 524414242), StringDecoder.decode("", 747391493), StringDecoder.decode("", -1085417332), StringDecoder.decode("", -2014544430), StringDecoder.decode("", 799923704)};
   }

   static {
      // Runs at class initialization, before any static method can read the table.
      PlaceholderFormatter.initStrings();
   }
}
