/*
 * Common base for runnable tasks. The constructor looks up the error handler, chat module,
 * punishment notifier and database from the host plugin once, and subclasses reach them through
 * final getters. All tasks share some static state: a per-thread current sender, a single global
 * lock and one message sender. prepare and cleanup are empty hooks, and subclasses must override
 * run.
 */
package welsara;

import org.jetbrains.annotations.NotNull;

abstract class BaseTask implements Runnable {
   private final ErrorHandler errorHandler;
   private final ChatModule chatModule;
   private final PunishmentNotifier notifier;
   private final SqlDatabase database;
   private final HostPlugin context;
   private static final ThreadLocal currentSender;
   private static final GlobalLock globalLock;
   protected static final ChatMessageSender messageSender;

   public final Sender requireSender() {
      Object sender = currentSender.get();
      // The sender comes from a ThreadLocal, so it is only present on a thread that set it before
      // calling this.
      Preconditions.checkNotNull(sender);
      return (Sender)sender;
   }

   public final ErrorHandler getErrorHandler() {
      return this.errorHandler;
   }

   public final PunishmentNotifier getNotifier() {
      return this.notifier;
   }

   public final ChatModule getChatModule() {
      return this.chatModule;
   }

   public final SqlDatabase getDatabase() {
      return this.database;
   }

   public void prepare() {
   }

   public void cleanup() {
   }

   public final HostPlugin getContext() {
      return this.context;
   }

   public BaseTask(@NotNull HostPlugin context) {
      super();
      this.context = context;
      // The services are fetched once and stored in final fields, so a task keeps the instances
      // that were registered when it was built.
      this.errorHandler = (ErrorHandler)this.context.getService(ErrorHandler.class);
      this.chatModule = (ChatModule)this.context.getService(ChatModule.class);
      this.notifier = (PunishmentNotifier)this.context.getService(PunishmentNotifier.class);
      this.database = (SqlDatabase)this.context.getService(SqlDatabase.class);
   }

   public static final ThreadLocal getCurrentSender() {
      return currentSender;
   }

   public static final GlobalLock getGlobalLock() {
      return globalLock;
   }

   public static final void sendMessage(@NotNull Sender sender, @NotNull CharSequence msg) {
      messageSender.sendMessage(sender, msg);
   }

   @Override
   public void run() {
      // subclasses provide the actual work
      ThrowUtils.throwUnsupported();
      throw null;
   }

   static {
      // Created once when the class initializes and shared by every subclass, including the
      // protected messageSender that subclasses call directly.
      messageSender = new ChatMessageSender(null);
      currentSender = new ThreadLocal<>();
      globalLock = new GlobalLock();
   }
}
