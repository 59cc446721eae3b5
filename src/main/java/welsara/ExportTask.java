package welsara;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.jetbrains.annotations.NotNull;

// The main command's export (admin, debug): every stored punishment, one JSON array of its fields a line, into the file of the
// data folder that the second argument names. ImportTask reads such a file back; OutputTask shows such lines.
public final class ExportTask extends BaseTask {
   private static final Gson GSON = new Gson();
   private final String[] args;

   public ExportTask(@NotNull String[] args, @NotNull HostPlugin context) {
      super(context);
      this.args = args;
   }

   @Override
   public void run() {
      if (this.args.length < 2) {
         messageSender.throwError(Messages.USAGE);
         throw new CommandException();
      }
      File file = new File(this.getContext().getDataFolder(), this.args[1]);
      this.getDatabase().scheduleTask(value -> {
         DatabaseSession session = (DatabaseSession)value;
         List lines = new ArrayList();
         for (PunishmentKind kind : PunishmentKind.all()) {
            if (kind != PunishmentKind.HISTORY) {
               for (Object punishment : session.fetchPage(kind, 0, Integer.MAX_VALUE)) {
                  lines.add(toLine((Punishment)punishment));
               }
            }
         }
         try {
            Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
         } catch (IOException e) {
            throw sneakyThrow(e);
         }
         CommandHelper.sendToCurrentSender(this, ChatColor.GRAY + file.getName() + ' ' + ChatColor.WHITE + lines.size());
         return UnitObject.INSTANCE;
      });
   }

   // The fields in the order of Punishment's constructor.
   static String toLine(Punishment p) {
      Object reason = p.getReason() != null ? p.getReason().toString() : null;
      return GSON.toJson(new Object[]{p.getType().name(), p.getUuid(), p.getName(), reason, p.getExecutorUuid(), p.getServer(), p.getServerScope(), p.getIp(),
            p.getStart(), p.getEnd(), p.getKind(), p.isSilent(), p.isIpBased(), p.isEnforced(), p.getLastUpdated()});
   }

   static Punishment fromLine(String line) {
      JsonArray f = JsonParser.parseString(line).getAsJsonArray();
      return new Punishment(PunishmentKind.valueOf(f.get(0).getAsString()), text(f, 1), text(f, 2), text(f, 3), text(f, 4), text(f, 5), text(f, 6), text(f, 7),
            f.get(8).getAsLong(), f.get(9).getAsLong(), f.get(10).getAsByte(), f.get(11).getAsBoolean(), f.get(12).getAsBoolean(), f.get(13).getAsBoolean(), f.get(14).getAsLong(), 0, null);
   }

   private static String text(JsonArray fields, int index) {
      return fields.get(index).isJsonNull() ? null : fields.get(index).getAsString();
   }

   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
