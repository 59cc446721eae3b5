package welsara;

import org.jetbrains.annotations.NotNull;

final class TargetNameAction extends AbstractRecord implements ValueMapper {
   protected final ArgsDispatchTask target;
   private static String[] strings;

   static {
      initStrings();
   }

   private static final void initStrings() {
      strings = new String[]{StringCipher.decode("", -345988299), StringCipher.decode("", 1991792167)};
   }

   @Override
   public Object apply(Object value) {
      execute((DatabaseSession)value);
      return UnitObject.INSTANCE;
   }

   public final void execute(@NotNull DatabaseSession session) {
      if(session.isClosed()) {
         BaseTask.messageSender.throwError(Messages.noEntries);
         throw new CommandException();
      } else {
         PlayerRecord record = session.findRecord(this.target.getArgs()[1]);
         if(record != null) {
            session.removeRecord(record);
            BaseTask.messageSender.sendMessage(this.target.requireSender(), ColorScheme.PRIMARY.toString() + strings[0] + ColorScheme.HIGHLIGHT + record.getName() + ColorScheme.PRIMARY + strings[1]);
         } else {
            BaseTask.messageSender.throwError(Messages.PLAYER_NOT_FOUND);
            throw new CommandException();
         }
      }
   }

   TargetNameAction(ArgsDispatchTask target) {
      super(1);
      this.target = target;
   }
}
