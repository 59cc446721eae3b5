/*
 * Installs a login listener for one server and announces the lockdown. prepare queues the task
 * through the context with zero delay, and run does the work. run registers a listener for the
 * current platform when a message is present. It then optionally broadcasts to players whose
 * server matches and to the console, and notifies affected players. cleanup unregisters that
 * listener, and the instance sendMessage turns a login event into a denial using the platform's
 * own helper.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Lockdown extends BaseTask {
   /**
    * Stays null until run finds a message; cleanup reads it to decide whether anything must be
    * unregistered.
    */
   @Nullable
   private BaseListener listener;
   /**
    * When null, run registers no listener and sends no notice; only the broadcast can still go
    * out, using the empty template.
    */
   @Nullable
   private final CharSequence message;

   @Override
   public void prepare() {
      this.getContext().scheduleDelayed(this, 0L);
   }

   @Override
   public void run() {
      if(this.getMessage()!=null) {
         // Platform types 0, 1 and 2 each get their own listener class; the same numbering picks
         // the denial call in sendMessage.
         listener = switch(this.getContext().getPlatformType()){
            case 0->new BukkitLoginListener(this.getContext());
            case 1->new ServerConnectListener(this.getContext());
            case 2->new ProxyLoginListener(this.getContext());
            default->{
               ThrowUtils.throwUnsupported();
               // Reached only if throwUnsupported returns; it lets the switch expression compile
               // without yielding a value.
               throw null;
            }
         };
         this.getContext().registerListeners(new BaseListener[]{this.getListener()});
      }

      if(this.isBroadcast()) {
         // The sender stored for the current thread, if any, formats the broadcast; otherwise the
         // console does.
         Sender currentSender = (Sender)messageSender.getThreadLocal().get();
         Sender sender = currentSender!=null ? currentSender : this.getContext().getConsole();
         // With a message the template gets four replacements, including the server and the
         // message; without one the fixed empty template is used unchanged.
         Object messageFormat = this.getMessage()!=null ? Formatter.replacePlaceholders(Messages.broadcastWithMessage, new CharSequence[]{strings[0], this.getServer(), strings[1], this.getMessage()}) : Messages.broadcastEmpty;
         String message = this.getNotifier().formatForSender((CharSequence)messageFormat,sender);
         Preconditions.checkNotNullWithMessage(message, strings[2]);
         Sender[] onlinePlayers = this.getContext().getOnlinePlayers();
         Preconditions.checkNotNullWithMessage(onlinePlayers, strings[3]);

         for(Sender onlinePlayer : onlinePlayers) {
            ServerPrefixHandler matcher        = Token.PREFIX_HANDLER;
            String    prefix =     onlinePlayer.getServerName();
            // Players with no server name are treated as being on the configured default server.
            if (prefix == null) {
               prefix = this.getErrorHandler().getConfig().getDefaultServer();
            }

            if(matcher.namesMatch(prefix,this.getServer())) {
               messageSender.sendMessage(onlinePlayer, message);
            }
         }

         // The console gets the same formatted text once, after the players, when the config
         // enables it.
         if(this.getErrorHandler().getConfig().isConsoleBroadcast()) {
            messageSender.sendMessage(this.getContext().getConsole(), message);
         }
      }
      if(this.getMessage()!=null) {
         String message = Messages.broadcastNotice.format(strings[8], this.getMessage());
         Sender[] onlinePlayers = this.getContext().getOnlinePlayers();
         Preconditions.checkNotNullWithMessage(onlinePlayers, strings[9]);
         for (Sender onlinePlayer : onlinePlayers) {
            String server = onlinePlayer.getServerName();
            if (server == null) {
               server = this.getErrorHandler().getConfig().getDefaultServer();
            }
            // Parsed as A || (B && C && !D). A player on the matching server always gets the
            // notice. On platform types other than 0, a player on another server also gets it when
            // the default server matches and the player lacks the strings[11] permission.
            if (Token.PREFIX_HANDLER.namesMatch(server, this.getServer()) || this.getContext().getPlatformType() != 0 && Token.PREFIX_HANDLER.namesMatch(this.getErrorHandler().getConfig().getDefaultServer(), this.getServer()) && !onlinePlayer.hasPermission(strings[11])) {
               this.getNotifier().sendMessageTo(onlinePlayer,message);
            }
         }
      }

   }

   @Override
   public void cleanup() {
      // Does nothing when run never set a listener, for example when the message was null.
      BaseListener listener = this.getListener();
      if (listener != null) {
         this.getContext().unregisterListeners(new BaseListener[]{listener});
      }
   }

   public final void sendMessage(@NotNull Object event, @NotNull String reason, boolean kick) {
      switch(this.getContext().getPlatformType()) {
         case 0:
            // Platform 0 passes false for the kick flag, so the kick argument only affects types 1
            // and 2.
            BukkitBridge.disallowLogin(BukkitBridge.INSTANCE, event, reason, null, false, strings[12], 12, null);
            break;
         case 1:
            BungeeHelper.denyWithMessage(BungeeHelper.instance, event, reason, null, kick, 4, null);
            break;
         case 2:
            ProxyHelper.INSTANCE.denyEvent(event, reason, kick);
            break;
         default:
            ThrowUtils.throwUnsupported();
            throw null;
      }

   }

   /**
    * Default-argument helper. Bit 2 of mask replaces reason with strings[13], and bit 4 forces
    * kick to true. Mask 6 does both, and mask 0 passes the arguments through.
    */
   public static void sendMessage(Lockdown task, Object event, String reason, boolean kick, int mask, Object unused) {
      if((mask & 2)!=0) {
         reason = strings[13];
      }

      if((mask & 4)!=0) {
         kick = true;
      }

      task.sendMessage(event, reason, kick);
   }

   /**
    * Only stores its arguments; nothing is scheduled or registered until prepare and run.
    */
   public Lockdown(@NotNull HostPlugin plugin, @Nullable CharSequence message, @NotNull String server, boolean broadcast) {
      super(plugin);
      this.message = message;
      this.server = server;
      this.broadcast = broadcast;
   }

   // The permission of the players whom the lockdown lets through (the proxies' notice above leaves them out too).
   public final String getBypassPermission() {
      return strings[11];
   }

   public final void setListener(@Nullable BaseListener listener) {
      this.listener = listener;
   }

   @Nullable
   public final BaseListener getListener() {
      return this.listener;
   }

   
   public final CharSequence getMessage() {
      return this.message;
   }

   
   public final String getServer() {
      return this.server;
   }

   
   public final boolean isBroadcast() {
      return this.broadcast;
   }

   private final String server;
   private final boolean broadcast;

   /**
    * Text constants read by index throughout the class as templates, permissions and null-check
    * messages.
    */
   private static final String[] strings = {
      StringCipher.decrypt("", 883901686),
      StringCipher.decrypt("", -2063659749),
      StringCipher.decrypt("", 1087190089),
      StringCipher.decrypt("", -2115553228),
      StringCipher.decrypt("", -258366956),
      StringCipher.decrypt("", 661907795),
      StringCipher.decrypt("", 530833897),
      StringCipher.decrypt("", 1585610761),
      StringCipher.decrypt("", -1500911592),
      StringCipher.decrypt("", 1518650597),
      StringCipher.decrypt("", -1899290226),
      StringCipher.decrypt("", 1580165784),
      StringCipher.decrypt("", 1431098312),
      StringCipher.decrypt("", -551310808),
      StringCipher.decrypt("", -278707677),
      StringCipher.decrypt("", -693819868),
      StringCipher.decrypt("", 2062957585),
      StringCipher.decrypt("", 995613812),
      StringCipher.decrypt("", 1575977654),
      StringCipher.decrypt("", 1489838435),
      StringCipher.decrypt("", -2071743274),
      StringCipher.decrypt("", -1554231933),
      StringCipher.decrypt("", -1289897736),
      StringCipher.decrypt("", 38273821),
      StringCipher.decrypt("", -1497891414),
      StringCipher.decrypt("", 644614262),
      StringCipher.decrypt("", 1597329789),
      StringCipher.decrypt("", 221771048)
   };
}
