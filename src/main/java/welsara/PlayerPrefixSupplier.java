package welsara;

import java.util.UUID;

final class PlayerPrefixSupplier extends AbstractRecord implements ObjectSupplier {
   protected final UUID uuid;

   @Override
   public final Object get() {
      return VaultBridge.INSTANCE.getPrefix(this.uuid);
   }

   PlayerPrefixSupplier(UUID uuid) {
      super(0);
      this.uuid = uuid;
   }
}
