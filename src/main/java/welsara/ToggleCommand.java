/*
 * Command that toggles whether the calling player is in the notifier's silenced set. Both
 * directions report the new state through an error message followed by CommandException.
 * Non-player senders are left unchanged.
 */
package welsara;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

public final class ToggleCommand extends BaseCommand {
   private static String[] strings;

   @Override
   public void execute(@NotNull Sender player, @NotNull String[] args) {
      if (player.isPlayer()) {
         if (this.getNotifier().silenced.contains(player.getUniqueId())) {
            this.getNotifier().silenced.remove(player.getUniqueId());
            // An emptied set is swapped for the shared empty set, so a later add must first
            // install a concurrent set.
            if (this.getNotifier().silenced.isEmpty()) {
               this.getNotifier().silenced = Collections.emptySet();
            }

            messageSender.throwError(Messages.TOGGLE_REMOVED);
            throw new CommandException();
         }

         // Collections.emptySet() rejects additions, so an empty set is replaced with a concurrent
         // one before the player is added.
         if (this.getNotifier().silenced.isEmpty()) {
            this.getNotifier().silenced = Collections.newSetFromMap((Map)new ConcurrentHashMap<>());
         }

         this.getNotifier().silenced.add(player.getUniqueId());
         messageSender.throwError(Messages.TOGGLE_ADDED);
         throw new CommandException();
      }
   }

   @Override
   public boolean isPlayerOnly() {
      return false;
   }

   public ToggleCommand(@NotNull HostPlugin context) {
      super(strings[0], context);
   }

   static {
      strings = new String[]{StringDecoder.decode("", -2072601103)};
   }
}
