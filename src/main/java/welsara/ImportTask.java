package welsara;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.jetbrains.annotations.NotNull;

// The main command's import (admin): the punishments of a file that ExportTask wrote, named by the third argument, into the storage.
public final class ImportTask extends BaseTask {
   private final String[] args;

   public ImportTask(@NotNull String[] args, @NotNull HostPlugin context) {
      super(context);
      this.args = args;
   }

   @Override
   public void run() {
      File file = new File(this.getContext().getDataFolder(), this.args[2]);
      this.getDatabase().scheduleTask(value -> {
         DatabaseSession session = (DatabaseSession)value;
         int count = 0;
         try {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
               if (!line.isBlank()) {
                  session.addPunishment(ExportTask.fromLine(line));
                  ++count;
               }
            }
         } catch (IOException e) {
            throw sneakyThrow(e);
         }
         CommandHelper.sendToCurrentSender(this, ChatColor.GRAY + file.getName() + ' ' + ChatColor.WHITE + count);
         return UnitObject.INSTANCE;
      });
   }

   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
