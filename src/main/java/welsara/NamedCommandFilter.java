package welsara;

import java.util.function.Predicate;

final class NamedCommandFilter implements Predicate {
   public final boolean accepts(RegisteredCommand command) {
      Preconditions.checkNotNullWithMessage(command, messages[0]);
      return Preconditions.equal(command.getName(), messages[1]);
   }

   @Override
   public boolean test(Object o) {
      return accepts((RegisteredCommand) o);
   }

   protected static final NamedCommandFilter INSTANCE;

   private static void initStrings() {
   messages = new String[]{StringDecoder.decode("", 1467329875), StringDecoder.decode("", -1856888795)};
}
   private static String[] messages;
   static {
      initStrings();
      INSTANCE = new NamedCommandFilter();
   }
}
