package welsara;

import java.util.Comparator;

import org.jetbrains.annotations.NotNull;

public final class FieldComparator implements Comparator {
   @NotNull
   protected final BaseCommand owner;
   @NotNull
   protected final Punishment key;
   @NotNull
   protected final String label;

   public final int compare(Object first, Object second) {
      CooldownRule firstEntry = (CooldownRule)first;
      CooldownRule secondEntry = (CooldownRule)second;
      long firstValue = firstEntry.getCooldown().forPunishment(this.key);
      long secondValue = secondEntry.getCooldown().forPunishment(this.key);
      return Comparisons.compareValues((Comparable)firstValue, (Comparable)secondValue);
   }

   public FieldComparator(@NotNull BaseCommand owner, @NotNull Punishment key, @NotNull String label) {
      this.owner = owner;
      this.key = key;
      this.label = label;
   }
}
