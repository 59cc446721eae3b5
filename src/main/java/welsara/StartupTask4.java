/*
 * Startup step that picks a column list from a fixed type string, builds a ServerRow from what
 * FunctionInvoker returns for those columns, and registers it with the ErrorHandler service. If
 * the SqlDatabase already has a current server row, that row takes the new row's key and name. It
 * finishes by printing five colour-formatted lines to the console.
 */
package welsara;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

public final class StartupTask4 implements Runnable {
   private final HostPlugin container;
   private static String[] strings;

   public void run() {
      ErrorHandler ee = (ErrorHandler) this.container.getService(ErrorHandler.class);
      PlayerTabCompleter completer = BaseCommand.tabCompleter;
      // The type is read from the static table, so every run takes the same branch.
      String type = strings[1];
      String[] columns;
      // The switch narrows by hash and then confirms with equals, since different strings can
      // share a hash; a matching hash with unequal text falls back like the default case.
      switch(type.hashCode()) {
      case -1320563219:
         if (type.equals(strings[2])) {
            columns = new String[]{strings[5], strings[6], strings[7], strings[8], strings[9]};
         } else {
            columns = new String[]{strings[14] + type};
         }
         break;
      case 712910260:
         if (type.equals(strings[3])) {
            columns = new String[]{strings[12], strings[13]};
         } else {
            columns = new String[]{strings[14] + type};
         }
         break;
      case 926934164:
         if (type.equals(strings[4])) {
            columns = new String[]{strings[10], strings[11]};
         } else {
            columns = new String[]{strings[14] + type};
         }
         break;
      default:
         // The fallback is a single column made of strings[14] followed by the type itself.
         columns = new String[]{strings[14] + type};
      }

      // FunctionInvoker gets a copy of the column array, and its result plus two fixed strings
      // form the new row.
      ServerRow task = new ServerRow((new FunctionInvoker(ee, Arrays.copyOf(columns, columns.length))).invoke(), strings[15], strings[16]);
      ((ErrorHandler) this.container.getService(ErrorHandler.class)).register(task);
      ServerRow prev = ((SqlDatabase) this.container.getService(SqlDatabase.class)).getCurrentServer();
      // With no current server row, only the registration above takes effect.
      if (prev != null) {
         prev.setKey(task.getKey());
         prev.setName(task.getName());
      }

      Sender console = this.container.getConsole();
      // Every console line opens with this prefix, and each highlighted or accented part switches
      // back to the primary colour after it.
      String prefix = strings[17] + ColorScheme.PRIMARY;
      console.sendRawMessage(prefix + strings[18]);
      console.sendRawMessage(prefix + strings[19] + ColorScheme.HIGHLIGHT + strings[20] + ColorScheme.PRIMARY + strings[21]);
      console.sendRawMessage(prefix + strings[22] + ColorScheme.ACCENT + strings[23] + ColorScheme.PRIMARY + strings[24]);
      console.sendRawMessage(prefix + strings[25] + ColorScheme.ACCENT + strings[26] + ColorScheme.PRIMARY + strings[27]);
      console.sendRawMessage(prefix + strings[28]);
   }

   public StartupTask4(@NotNull HostPlugin container) {
      this.container = container;
   }

   private static final void initStrings() {
      String[] decoded = new String[]{StringDecoder.decode("", 108766886), StringDecoder.decode("", -1739496231), StringDecoder.decode("", -2146309966), StringDecoder.decode("", -1161901501), StringDecoder.decode("", -2031770954), StringDecoder.decode("", 287584782), StringDecoder.decode("", -8443913), StringDecoder.decode("", -728185699), StringDecoder.decode("", 1472554797), StringDecoder.decode("", 1441159043), StringDecoder.decode("", 1250571317), StringDecoder.decode("", 1141108113), StringDecoder.decode("", 1803360946), StringDecoder.decode("", -1394390215), StringDecoder.decode("", -533945965), StringDecoder.decode("", 1927082606), StringDecoder.decode("", 523810412), StringDecoder.decode("", -29573575), StringDecoder.decode("", -477168230), StringDecoder.decode("", -991277860), StringDecoder.decode("", 1612997726), StringDecoder.decode("", -1653577122), StringDecoder.decode("", 89884772), StringDecoder.decode("", -147529963), StringDecoder.decode("", -499377910), StringDecoder.decode("", -1686398897), StringDecoder.decode("", -877594158), StringDecoder.decode("", -927222190), StringDecoder.decode("", 618119106)};
      strings = decoded;
   }

   static {
      initStrings();
   }
}
