/*
 * Tests whether a map entry holds a punishment that matches a fixed one, and serves as a
 * ValueMapper over entries. The match is made first by UUID and then, for IP-based punishments, by
 * name.
 */
package welsara;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

final class EntryMatcher extends AbstractRecord implements ValueMapper {
   protected final Punishment punishment;

   EntryMatcher(Punishment punishment) {
      super(1);
      this.punishment = punishment;
   }

   public final boolean matches(@NotNull Map.Entry entry) {
      // Because && binds tighter than ||, a failed UUID match can still pass on name when this
      // punishment is IP-based; the entry's value must be a Punishment or the cast throws.
      return this.punishment.getUuid() != null && Preconditions.equal(this.punishment.getUuid(), ((Punishment)entry.getValue()).getUuid()) || this.punishment.isIpBased() && this.punishment.getName() != null && Preconditions.equal(this.punishment.getName(), ((Punishment)entry.getValue()).getName());
   }

   @Override
   public Object apply(Object o) {
      return matches((Map.Entry) o);
   }
}
