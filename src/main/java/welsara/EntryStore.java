/*
 * Holds an in-memory list of punishment templates for a host plugin and finds them by owner kind
 * plus either a numeric id or a name. The list starts empty and is handed out as the live list by
 * getEntries, so callers fill it. Each lookup scans it in order and returns the first match or
 * null. Errors go through handleError, which rethrows them unchanged in debug mode and otherwise
 * reports them to the plugin's error-handler and database services. Message texts and the default
 * file name come from a static string table built when the class loads.
 */
package welsara;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** @noinspection unused*/
final class EntryStore {
   /**
    * Raw list whose elements the lookups cast to PunishmentTemplate, so any other element type
    * would raise ClassCastException during a search.
    */
   private final ArrayList entries;
   /**
    * May be null, since setHandler accepts null.
    */
   private BaseFileWriter handler;
   private final HostPlugin plugin;
   private final File dataFile;
   /**
    * Decides in handleError between rethrowing and reporting.
    */
   private final boolean debug;
   /**
    * Indexed table; this class reads only indices 99 to 103.
    */
   private static String[] strings;

   static {
      // Runs once at class load, so the table is ready before any constructor or defaultDataFile
      // reads it.
      initStrings();
   }

   public final HostPlugin getPlugin() {
      return this.plugin;
   }

   public EntryStore(@NotNull HostPlugin plugin, @NotNull File dataFile, boolean debug) {
      this.plugin = plugin;
      this.dataFile = dataFile;
      this.debug = debug;
      // Starts empty, and no method here adds to it; callers add through getEntries.
      this.entries = new ArrayList<>();
   }

   /**
    * The owner is compared by reference and only the low eight bits of the template's kind are
    * compared, so kind 261 matches id 5 (261 & 255 = 5), while an id below 0 or above 255 never
    * matches and the result is null.
    */
   public final PunishmentTemplate findByTypeAndId(@NotNull PunishmentKind type, int id) {
      Iterator iterator = this.entries.iterator();

      Object result;
      search:
      while (true) {
         if (iterator.hasNext()) {
            Object element = iterator.next();
            PunishmentTemplate it = (PunishmentTemplate)element;
            if (it.getOwner() == type) {
               if ((it.getKind() & 255) != id) {
                  // The owner matched but the id did not, so the scan moves on to the next entry.
                  continue;
               }

               result = element;
               break search;
            }
            continue;
         }

          // No entry matched, including when the list is empty.
          result = null;
          break;
      }

      return (PunishmentTemplate)result;
   }

   public final BaseFileWriter getHandler() {
      return this.handler;
   }

   public final void setHandler(@Nullable BaseFileWriter handler) {
      this.handler = handler;
   }

   // Default-argument bridge: bit 2 of the mask picks the default data file, bit 4 turns debug off.
   public EntryStore(HostPlugin plugin, File dataFile, boolean debug, int mask, ConstructorMarker marker) {
      // For example, mask 6 sets both bits and gives the default file with debug off, while mask 0
      // passes the given file and flag through; the marker argument is not read.
      this(plugin, (mask & 2) != 0 ? defaultDataFile(plugin) : dataFile,  (mask & 4) != 0 ? false : debug);
   }

   // Default data file inside the plugin's data folder
   private static File defaultDataFile(HostPlugin plugin) {
      File dataFolder = plugin.getDataFolder();
      // Fails with the message at index 102 if the plugin reports no data folder, before any File
      // is built.
      Preconditions.checkNotNullWithMessage(dataFolder, strings[102]);
      // Only builds the path under the data folder; nothing is created on disk here.
      return new File(dataFolder, strings[103]);
   }

   /**
    * Returns the first entry with the same owner whose name passes StringFunctions.equals with
    * true as the third argument, or null if none does.
    */
   public final PunishmentTemplate findByTypeAndName(@NotNull PunishmentKind type, @NotNull String name) {
      Iterator iterator = this.entries.iterator();

      Object result;
      search:
      while (true) {
         if (iterator.hasNext()) {
            Object element = iterator.next();
            PunishmentTemplate it = (PunishmentTemplate)element;
            if (it.getOwner() == type && StringFunctions.equals(it.getName(), name, true)) {
               result = element;
               break search;
            }
            continue;
         }

         result = null;
         break;
      }

      return (PunishmentTemplate)result;
   }

   public final File getDataFile() {
      return this.dataFile;
   }

   private static final void initStrings() {
      // Builds 104 entries in order, so each index refers to a fixed position in this list.
      strings = new String[]{
              StringDecoder.decode("", -1786704525),
            StringDecoder.decode("", -2133443497),
            StringDecoder.decode("", -57959992),
            StringDecoder.decode("", 542319663),
            StringDecoder.decode("", 10648253),
            StringDecoder.decode("", 1340609846),
            StringDecoder.decode("", 1433107259),
            StringDecoder.decode("", 1217041256),
            StringDecoder.decode("", -1516866350),
            StringDecoder.decode("", 986327791),
            StringDecoder.decode("", 1725522304),
            StringDecoder.decode("", 1518142003),
            StringDecoder.decode("", 995737542),
            StringDecoder.decode("", -535314845),
            StringDecoder.decode("", -37028010),
            StringDecoder.decode("", 958752304),
            StringDecoder.decode("", -325668433),
            StringDecoder.decode("", 772109516),
            StringDecoder.decode("", -922290983),
            StringDecoder.decode("", -1605607253),
            StringDecoder.decode("", -1327545823),
            StringDecoder.decode("", -1967994354),
            StringDecoder.decode("", -1585171985),
            StringDecoder.decode("", -1305156310),
            StringDecoder.decode("", 2142320939),
            StringDecoder.decode("", -464932139),
            StringDecoder.decode("", 1830853844),
            StringDecoder.decode("", -148387093),
            StringDecoder.decode("", -1117117767),
            StringDecoder.decode("", 1370640209),
            StringDecoder.decode("", -1785374359),
            StringDecoder.decode("", -1583864398),
            StringDecoder.decode("", 1884089191),
            StringDecoder.decode("", 783823367),
            StringDecoder.decode("", -2106783218),
            StringDecoder.decode("", 1559136875),
            StringDecoder.decode("", -11994556),
            StringDecoder.decode("", -808142431),
            StringDecoder.decode("", 858490482),
            StringDecoder.decode("", -1575669209),
            StringDecoder.decode("", -2051065839),
            StringDecoder.decode("", -379764052),
            StringDecoder.decode("", 772488786),
            StringDecoder.decode("", -153269988),
            StringDecoder.decode("", 286102560),
            StringDecoder.decode("", 1110243382),
            StringDecoder.decode("", 1409707393),
            StringDecoder.decode("", -1414805827),
            StringDecoder.decode("", 306718266),
            StringDecoder.decode("", -1130235324),
            StringDecoder.decode("", 1717860628),
            StringDecoder.decode("", -1748614836),
            StringDecoder.decode("", 13632120),
            StringDecoder.decode("", 67382969),
            StringDecoder.decode("", 1662596942),
            StringDecoder.decode("", 1678078131),
            StringDecoder.decode("", 1671708197),
            StringDecoder.decode("", 915189627),
            StringDecoder.decode("", -1174013013),
            StringDecoder.decode("", 95895493),
            StringDecoder.decode("", -393512853),
            StringDecoder.decode("", 1607563941),
            StringDecoder.decode("", -548751205),
            StringDecoder.decode("", 1197486870),
            StringDecoder.decode("", -1757383529),
            StringDecoder.decode("", -1835130178),
            StringDecoder.decode("", 1973129999),
            StringDecoder.decode("", 1460608151),
            StringDecoder.decode("", -1862771610),
            StringDecoder.decode("", -1720229192),
            StringDecoder.decode("", -1790147196),
            StringDecoder.decode("", 177975950),
            StringDecoder.decode("", 362587431),
            StringDecoder.decode("", -804135152),
            StringDecoder.decode("", 10938288),
            StringDecoder.decode("", 1950682014),
            StringDecoder.decode("", -549246091),
            StringDecoder.decode("", 57814247),
            StringDecoder.decode("", -736207610),
            StringDecoder.decode("", -201966267),
            StringDecoder.decode("", -647887505),
            StringDecoder.decode("", 129046106),
            StringDecoder.decode("", 1059662253),
            StringDecoder.decode("", 903129651),
            StringDecoder.decode("", -482916272),
            StringDecoder.decode("", 970929064),
            StringDecoder.decode("", -1709715474),
            StringDecoder.decode("", -569652456),
            StringDecoder.decode("", -93540974),
            StringDecoder.decode("", -2044679439),
            StringDecoder.decode("", 1850451397),
            StringDecoder.decode("", 549880796),
            StringDecoder.decode("", -525793928),
            StringDecoder.decode("", 1745773558),
            StringDecoder.decode("", 272095492),
            StringDecoder.decode("", -936378661),
            StringDecoder.decode("", 783632331),
            StringDecoder.decode("", -2037000199),
            StringDecoder.decode("", -624379630),
            StringDecoder.decode("", 934311639),
            StringDecoder.decode("", 454971190),
            StringDecoder.decode("", 811111719),
            StringDecoder.decode("", -904495563),
            StringDecoder.decode("", -1409051044)
      };
   }

   public final PunishmentTemplate findByPunishment(@NotNull Punishment punishment) {
      // The punishment's kind is reduced to its low eight bits as well, so both sides compare in
      // the 0 to 255 range; kind 517 looks up id 5.
      return this.findByTypeAndId(punishment.getType(), punishment.getKind() & 255);
   }

   public final void handleError(@NotNull Exception exception) {
      Logger logger = this.plugin.getLogger();
      if (this.debug) {
         // The exception leaves this method as is, checked or not, without being wrapped.
         throw sneakyThrow(exception);
      } else {
         PluginService service = this.plugin.getService(ErrorHandler.class);
         // Each service lookup is checked before the error is logged, so a missing service fails
         // with its message (index 99 or 100) and the original exception is not reported.
         Preconditions.checkNotNullWithMessage(service, strings[99]);
         ErrorHandler errorHandler = (ErrorHandler)service;
         service = this.plugin.getService(SqlDatabase.class);
         Preconditions.checkNotNullWithMessage(service, strings[100]);
         SqlDatabase database = (SqlDatabase)service;
         // Logs the exception under the message at index 101.
         errorHandler.error(strings[101], exception);
         // The exception goes on to the database service only when level 1 is enabled.
         if (errorHandler.isLevelEnabled((byte)1)) {
            database.handleSqlException(exception);
         }

      }
   }

   public final ArrayList getEntries() {
      // Returns the same list the lookups scan, not a copy, so changes by callers take effect at
      // once; nothing here synchronizes access.
      return this.entries;
   }

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked, so any Throwable is thrown as is; the RuntimeException return
      // type lets callers write throw sneakyThrow(...), although the method never returns
      // normally.
      throw (T) thrown;
   }
}
