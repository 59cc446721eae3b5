package welsara;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;

final class TableBuilder {
   @NotNull
   private final TableSettings settings;
   private static String[] strings;

   static {
      initStrings();
   }

   private static final void initStrings() {
      strings = new String[]{
         StringDecoder.decode("", -1942776934),
         StringDecoder.decode("", 330006229),
         StringDecoder.decode("", -1992292719),
         StringDecoder.decode("", 1072498183),
         StringDecoder.decode("", 745891969),
         StringDecoder.decode("", -51377561),
         StringDecoder.decode("", 525216328),
         StringDecoder.decode("", -247361134),
         StringDecoder.decode("", 938719478),
         StringDecoder.decode("", -1626869499),
         StringDecoder.decode("", 493901468),
         StringDecoder.decode("", -1956967729),
         StringDecoder.decode("", 1955412182),
         StringDecoder.decode("", -1364135959),
         StringDecoder.decode("", -1243886173),
         StringDecoder.decode("", 1524787490),
         StringDecoder.decode("", 2100708650),
         StringDecoder.decode("", -392519823),
         StringDecoder.decode("", -628420801),
         StringDecoder.decode("", 691125525),
         StringDecoder.decode("", -1910479004),
         StringDecoder.decode("", 255256545),
         StringDecoder.decode("", 1485986043),
         StringDecoder.decode("", 991173888),
         StringDecoder.decode("", -1470116198),
         StringDecoder.decode("", 1994430850),
         StringDecoder.decode("", 1029694741),
         StringDecoder.decode("", 1901242971),
         StringDecoder.decode("", 983153192),
         StringDecoder.decode("", -337740506),
         StringDecoder.decode("", 1373788195),
         StringDecoder.decode("", -275729726),
         StringDecoder.decode("", 1901715992),
         StringDecoder.decode("", 500156454),
         StringDecoder.decode("", 1841204409),
         StringDecoder.decode("", 551207496),
         StringDecoder.decode("", -1047110422),
         StringDecoder.decode("", 606660108),
         StringDecoder.decode("", 506452083),
         StringDecoder.decode("", 448445160),
         StringDecoder.decode("", 984063773),
         StringDecoder.decode("", 628192150),
         StringDecoder.decode("", -1968677284),
         StringDecoder.decode("", 147312229),
         StringDecoder.decode("", -1779703436),
         StringDecoder.decode("", -1717386052),
         StringDecoder.decode("", 541334053),
         StringDecoder.decode("", 1392929622),
         StringDecoder.decode("", -1299997671),
         StringDecoder.decode("", -1206606466),
         StringDecoder.decode("", 1067278291),
         StringDecoder.decode("", -1304245517)
      };
   }

   @NotNull
   public final String format(@NotNull Table type, @NotNull String[] parameters) {
      String[] copy = Arrays.copyOf(parameters, parameters.length);
      TableSettings connection = this.getSettings();
      StringBuilder builder = new StringBuilder().append(strings[0]);
      Collection nonEmpty = new ArrayList();

      // Only non-empty parameters are joined.
      for(String s : copy) {
         if (s.length() > 0) {
            nonEmpty.add(s);
         }
      }

      CharSequence suffix = builder.append(CollectionUtils.joinToString(nonEmpty, strings[1], null, null, 0, null, null, 62, null)).append(strings[2]).append(connection.getCollation()).append(connection.getTableOptions()).toString();
      return Query.identity(strings[3] + type + suffix);
   }

   @NotNull
   public final TableSettings getSettings() {
      return this.settings;
   }

   public TableBuilder(@NotNull TableSettings settings) {
      super();
      this.settings = settings;
   }
}
