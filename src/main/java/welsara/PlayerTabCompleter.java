/*
 * Builds tab-completion suggestions for a command. It first offers names of online players whose
 * lowercased name starts with the lowercased word being typed. Then, when the command label
 * matches a punishment kind and exactly two arguments were given, it adds names of that kind's
 * punishment templates that match the same word. Both phases share one result list and one cap
 * read from the ErrorHandler service's config. Either phase returns at once if another match would
 * exceed that cap. The messages used by the null checks come from the static array that the static
 * initializer fills before any call.
 */
package welsara;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds no instance state, so every call to complete reads its inputs afresh from the plugin.
 */
final class PlayerTabCompleter {
   // decoded string constants, filled in by initStrings()
   private static String[] strings;

   /**
    * Returns a raw List of String suggestions. The word to match comes from args, and the length
    * of args gates the template phase; token is matched against punishment kind names.
    */
   public final List complete(@Nullable RegisteredCommand command, @NotNull String token, @NotNull HostPlugin plugin, @NotNull String[] args) {
      try {
         // The service is fetched on every call, so a changed suggestion cap in its config applies
         // to the next completion.
         ErrorHandler handler = (ErrorHandler)plugin.getService(ErrorHandler.class);
         int limit = handler.getConfig().getMaxSuggestions();
         ArrayList result = new ArrayList();
         // The word to complete is whatever ArrayUtils.first(args) yields; if that is null, the
         // NullPointerException below is thrown, and the TabCompleteException handler does not
         // catch it.
         String currentWord = (String)ArrayUtils.first(args);
         Locale locale = Locale.ENGLISH;

         Preconditions.checkNotNullWithMessage(locale, strings[44]);
         if(currentWord == null) {
            throw new NullPointerException(strings[45]);
         } else {
            // Locale.ENGLISH keeps lowercasing independent of the default locale; under a Turkish
            // default, for instance, "I" would otherwise lower to a dotless i.
            String currentWordLower = currentWord.toLowerCase(locale);
            Preconditions.checkNotNullWithMessage(currentWordLower, strings[46]);
            for (Sender sender : plugin.getOnlinePlayers()) {
               Preconditions.checkNotNullWithMessage(sender, strings[47]);
               String name = sender.getName();
               Preconditions.checkNotNullWithMessage(name, strings[48]);
               Locale nameLocale = Locale.ENGLISH;
               Preconditions.checkNotNullWithMessage(nameLocale, strings[49]);
               if(name == null) {
                  throw new NullPointerException(strings[50]);
               }

               String lowercaseName = name.toLowerCase(nameLocale);
               Preconditions.checkNotNullWithMessage(lowercaseName, strings[51]);
               if(StringFunctions.startsWith(lowercaseName, currentWordLower, false, 2, null)) {
                  // The cap is checked only when a name matches and before it is added, so at most
                  // limit names are kept. With limit 3 and five matching players, the fourth match
                  // returns the three already collected; with limit 0, the first match returns an
                  // empty list. Returning here also skips the template phase and the debug
                  // logging.
                  if(result.size() >= limit) {
                     return result;
                  }

                  result.add(sender.getName());
               }
            }

            // find the punishment type whose name the command label starts or ends with
            PunishmentKind[] types = PunishmentKind.all();
            PunishmentKind matchedType = null;
            // The token is passed as given while each kind name is lowercased. The first kind, in
            // PunishmentKind.all() order, that matches as prefix or suffix is used, and later
            // kinds are not checked.
            for (PunishmentKind type : types) {
               String typeName = type.toString();
               Locale typeLocale = Locale.ENGLISH;
               Preconditions.checkNotNullWithMessage(typeLocale, strings[52]);
               if(typeName == null) {
                  throw new NullPointerException(strings[53]);
               }

               String typeNameLower = typeName.toLowerCase(typeLocale);
               Preconditions.checkNotNullWithMessage(typeNameLower, strings[54]);
               if(StringFunctions.startsWith(token, typeNameLower, false, 2, null) || StringFunctions.endsWith(token, typeNameLower, false, 2, null)) {
                  matchedType = type;
                  break;
               }
            }

            // Templates are offered only when there are exactly two arguments; with any other
            // count, or with no matching kind, the result holds only player names.
            if(matchedType != null && args.length == 2) {
               Iterable records = handler.getRecords().getEntries();
               Collection matching = new ArrayList();
               for (Object entry : records) {
                  PunishmentTemplate node = (PunishmentTemplate)entry;
                  // The owner is compared by reference with the matched kind.
                  if(node.getOwner() == matchedType) {
                     matching.add(entry);
                  }
               }

               for (PunishmentTemplate record : (List<PunishmentTemplate>)matching) {
                  String recordName = record.getName();
                  Locale recordLocale = Locale.ENGLISH;
                  Preconditions.checkNotNullWithMessage(recordLocale, strings[55]);
                  if(recordName == null) {
                     throw new NullPointerException(strings[56]);
                  }

                  String recordNameLower = recordName.toLowerCase(recordLocale);
                  Preconditions.checkNotNullWithMessage(recordNameLower, strings[57]);
                  if(StringFunctions.startsWith(recordNameLower, currentWordLower, false, 2, null)) {
                     // This is the same cap over the shared list, so player names already added
                     // use up the room left for templates.
                     if(result.size() >= limit) {
                        return result;
                     }

                     result.add(record.getName());
                  }
               }
            }

            if(handler.isDebugEnabled()) {
               handler.debugLog(token);
            }

            if(handler.isDebugEnabled()) {
               // Arrays.toString renders the suggestions in bracketed, comma-separated form, for
               // example [a, b].
               Object[] suggestions = result.toArray(new String[0]);
               if(suggestions == null) {
                  throw new NullPointerException(strings[58]);
               }

               String joined = Arrays.toString(suggestions);
               Preconditions.checkNotNullWithMessage(joined, strings[59]);
               handler.debugLog(joined);
            }

            return result;
         }
      } catch (TabCompleteException exception) {
         // A TabCompleteException from any step above discards the suggestions gathered so far and
         // yields CollectionUtils.emptyList() instead.
         return CollectionUtils.emptyList();
      }
   }

   /**
    * Private, so outside code obtains instances only through the marker constructor.
    */
   private PlayerTabCompleter() {
   }

   // constructor taking a marker argument, delegates to the private one
   public PlayerTabCompleter(ConstructorMarker constructorMarker) {
      // The marker argument is not read; this only runs the private constructor.
      this();
   }

   /**
    * Fills the shared strings array by decoding each entry with StringDecoder; complete reads
    * indices 44 through 59 as its null-check messages.
    */
   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -838327797), StringDecoder.decode("", -26377002), StringDecoder.decode("", 1358137899), StringDecoder.decode("", -1386662441), StringDecoder.decode("", -801355076), StringDecoder.decode("", 710239255), StringDecoder.decode("", -1526133990), StringDecoder.decode("", -1791119553), StringDecoder.decode("", 577561878), StringDecoder.decode("", -483663526), StringDecoder.decode("", -1300940673), StringDecoder.decode("", 1361671779), StringDecoder.decode("", 1227209653), StringDecoder.decode("", 1321005741), StringDecoder.decode("", -1278404791), StringDecoder.decode("", -1431441279), StringDecoder.decode("", -1453685293), StringDecoder.decode("", -73585010), StringDecoder.decode("", -1601585875), StringDecoder.decode("", 1230338412), StringDecoder.decode("", 1581758581), StringDecoder.decode("", -29206276), StringDecoder.decode("", 1414409471), StringDecoder.decode("", 1895624205), StringDecoder.decode("", -836621650), StringDecoder.decode("", 710061944), StringDecoder.decode("", -475052174), StringDecoder.decode("", -112355955), StringDecoder.decode("", -147965914), StringDecoder.decode("", 26684263), StringDecoder.decode("", -1157360434), StringDecoder.decode("", -392781171), StringDecoder.decode("", -1795426186), StringDecoder.decode("", -482793982), StringDecoder.decode("", 981887768), StringDecoder.decode("", 775815118), StringDecoder.decode("", -770001620), StringDecoder.decode("", 1282430951), StringDecoder.decode("", 700374676), StringDecoder.decode("", -1971920879), StringDecoder.decode("", -597907788), StringDecoder.decode("", 26066394), StringDecoder.decode("", -496809995), StringDecoder.decode("", 1729769214), StringDecoder.decode("", -1615551326), StringDecoder.decode("", 1820055100), StringDecoder.decode("", 1108601032), StringDecoder.decode("", -1961207075), StringDecoder.decode("", -444629596), StringDecoder.decode("", 242215598), StringDecoder.decode("", 1878431467), StringDecoder.decode("", 1150870706), StringDecoder.decode("", -980597352), StringDecoder.decode("", 230849642), StringDecoder.decode("", 1393500513), StringDecoder.decode("", 1973780207), StringDecoder.decode("", 2146737787), StringDecoder.decode("", -1736388429), StringDecoder.decode("", 882730578), StringDecoder.decode("", 1471928865)};
   }

   static {
      // Runs once when the class is initialized, so strings is populated before complete can read
      // it.
      initStrings();
   }
}
