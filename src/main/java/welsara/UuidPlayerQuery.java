package welsara;

import java.util.UUID;

final class UuidPlayerQuery extends AbstractRecord implements ObjectSupplier {
   protected final UUID uuid;

   @Override
   public final Object get() {
      return VaultBridge.INSTANCE.getPrefix(this.uuid);
   }

   UuidPlayerQuery(UUID uuid) {
      super(0);
      this.uuid = uuid;
   }
}
