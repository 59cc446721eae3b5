package welsara;

import org.jetbrains.annotations.NotNull;

final class Setting {
   private final boolean enabled;
   private final String key;
   private final String value;

   public final String getValue() {
      return this.value;
   }

   public final boolean isEnabled() {
      return this.enabled;
   }

   public Setting(boolean enabled, @NotNull String key, @NotNull String value) {
      this.enabled = enabled;
      this.key = key;
      this.value = value;
   }

   public final String getKey() {
      return this.key;
   }
}
