package welsara;

import java.util.ArrayList;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;

final class BroadcastEnabledTypes extends AbstractRecord implements ValueMapper {
   protected final AllServersBroadcastTask task;
   private static String[] strings;

   static {
      initStrings();
   }

   private static final void initStrings() {
      strings = new String[]{StringCipher.decode("", -501959658)};
   }

   public final void execute(@NotNull DatabaseSession session) {
      if(session.isClosed()) {
         BaseTask.messageSender.throwError(Messages.noEntries);
         throw new CommandException();
      } else {
         Collection enabledTypes = new ArrayList<>();

         for(Table type : Table.values()) {
            if(type.isPunishment()) {
               enabledTypes.add(type);
            }
         }

         for(Table type : (Iterable<Table>)enabledTypes) {
            this.task.getDatabase().getBatchWriter().enableBroadcast(type);
         }

         CommandHelper.sendToCurrentSender(this.task, Formatter.colored(ColorScheme.SUCCESS, strings[0]));
      }
   }

   @Override
   public Object apply(Object value) {
      this.execute((DatabaseSession)value);
      return UnitObject.INSTANCE;
   }

   BroadcastEnabledTypes(AllServersBroadcastTask task) {
      super(1);
      this.task = task;
   }
}
