/*
 * Base for import actions bound to one target string, with two AtomicLong counters that subclasses
 * can advance while their execute runs. sendInfo reports both counters in one message, and matches
 * tests a token against the target. run always throws, so an importer's work is reached only
 * through execute, which is given the target, sender, session, connection and a schema-check flag.
 */
package welsara;

import java.sql.Connection;
import java.util.concurrent.atomic.AtomicLong;

import org.jetbrains.annotations.NotNull;

@InheritedMarker
abstract class AbstractImporter extends BaseTask {
   /**
    * The constructor wraps a fresh AtomicLong starting at zero in each holder, and the getters
    * cast the held value back to AtomicLong, which depends on that setup.
    */
   private Outcome primaryCounter;
   private Outcome secondaryCounter;
   private String target;
   private static String[] strings;

   static {
      initStrings();
   }

   // target: the source storage type that the action imports from (matches).
   protected AbstractImporter(@NotNull HostPlugin plugin, @NotNull String target) {
      super(plugin);
      this.target = target;
      this.primaryCounter = new ObjectHolder(new AtomicLong());
      this.secondaryCounter = new ObjectHolder(new AtomicLong());
   }

   public void sendInfo(@NotNull Sender sender) {
      // The primary count fills the first placeholder of counterInfo, and the result must be
      // non-null before the secondary count replaces a second placeholder and the text goes out
      // through the shared messageSender.
      String count = Messages.counterInfo.format(strings[0], this.getPrimaryCounter());
      Preconditions.checkNotNullWithMessage(count, strings[1]);
      BaseTask.messageSender.sendMessage(sender, PlaceholderFormatter.replacePlaceholder(count, strings[2], this.getSecondaryCounter()));
   }

   public final String getTarget() {
      return this.target;
   }

   public boolean needsRecordRepair() {
      return true;
   }

   public abstract void execute(@NotNull String target, @NotNull Sender sender, @NotNull DatabaseSession session, @NotNull Connection connection, boolean checkSchema);

   public final AtomicLong getSecondaryCounter() {
      return (AtomicLong)this.secondaryCounter.getValue();
   }

   public final AtomicLong getPrimaryCounter() {
      return (AtomicLong)this.primaryCounter.getValue();
   }

   /**
    * Both this and needsRecordRepair return true here, and subclasses may override either one.
    */
   public boolean needsConnection() {
      return true;
   }

   @Override
   public void run() {
      try {
         throw new UnsupportedOperationException();
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public boolean matches(@NotNull String token) {
      // The target is the text searched and the token is what is sought, so a token that forms
      // part of the target also matches.
      return StringFunctions.contains(this.target, token, true, 0, null);
   }

   private static final void initStrings() {
      strings = new String[]{StringCipher.decode("", -57178644),
            StringCipher.decode("", -497877688),
            StringCipher.decode("", -1659666287),
            StringCipher.decode("", -1891879777),
            StringCipher.decode("", 1994802843),
            StringCipher.decode("", -1128341299),
            StringCipher.decode("", 651278347),
            StringCipher.decode("", -1791144804),
            StringCipher.decode("", -1657859412),
            StringCipher.decode("", 75685928),
            StringCipher.decode("", 1764451149),
            StringCipher.decode("", -385307991),
            StringCipher.decode("", -471714556),
            StringCipher.decode("", -1422426172),
            StringCipher.decode("", 998088386),
            StringCipher.decode("", -676800239),
            StringCipher.decode("", -29714471),
            StringCipher.decode("", -1286380473),
            StringCipher.decode("", -368109138)};
   }

   /**
    * The cast to T is erased at run time, so any Throwable, checked or not, leaves without a
    * throws clause. The RuntimeException return type only lets callers write throw
    * sneakyThrow(...).
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
