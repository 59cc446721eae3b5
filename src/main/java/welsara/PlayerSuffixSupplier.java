package welsara;

import java.util.UUID;

// Placeholder value of PlaceholderFormatter.formatPlaceholders: the Vault suffix of the player with this UUID (Bukkit).
final class PlayerSuffixSupplier extends AbstractRecord implements ObjectSupplier {
   protected final UUID uuid;

   @Override
   public final Object get() {
      return VaultBridge.INSTANCE.getSuffix(this.uuid);
   }

   PlayerSuffixSupplier(UUID uuid) {
      super(0);
      this.uuid = uuid;
   }
}
