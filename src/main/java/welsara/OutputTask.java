package welsara;

import org.jetbrains.annotations.NotNull;

// The main command's debug output (admin, debug): the stored punishments of the player, UUID or address of the second argument,
// each as the line that ExportTask writes.
public final class OutputTask extends BaseTask {
   private final String[] args;

   public OutputTask(@NotNull String[] args, @NotNull HostPlugin context) {
      super(context);
      this.args = args;
   }

   @Override
   public void run() {
      if (this.args.length < 2) {
         messageSender.throwError(Messages.USAGE);
         throw new CommandException();
      }
      String target = CommandHelper.resolvePlayerName(this, this.args[1]);
      this.getDatabase().scheduleTask(value -> {
         DatabaseSession session = (DatabaseSession)value;
         String uuid = null;
         String ip = null;
         switch (StringUtils.matcher.match(target).getType()) {
            case StringUtils.ArgumentMatcher.UUID:
               uuid = target;
               break;
            case StringUtils.ArgumentMatcher.ADDRESS:
               ip = target;
               break;
            default:
               PlayerRecord record = session.findRecord(target);
               if (record == null) {
                  messageSender.throwError(Messages.PLAYER_NOT_FOUND);
                  throw new CommandException();
               }
               uuid = record.getUuid();
               break;
         }
         for (PunishmentKind kind : PunishmentKind.all()) {
            if (kind != PunishmentKind.HISTORY) {
               for (Object punishment : session.findPunishments(uuid, ip, kind, null, true, 0)) {
                  CommandHelper.sendToCurrentSender(this, ExportTask.toLine((Punishment)punishment));
               }
            }
         }
         return UnitObject.INSTANCE;
      });
   }
}
