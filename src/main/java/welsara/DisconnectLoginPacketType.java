/*
 * Supplies ProtocolLib's login-phase server disconnect packet type from a shared instance. Any
 * Throwable while resolving the constant yields null, so callers must handle a missing type.
 */
package welsara;

import com.comphenix.protocol.PacketType;

final class DisconnectLoginPacketType extends AbstractRecord implements ObjectSupplier {
   protected static final DisconnectLoginPacketType INSTANCE = new DisconnectLoginPacketType();

   @Override
   public Object get() {
      return this.getDisconnectType();
   }

   public final PacketType getDisconnectType() {
      PacketType type;
      try {
         type = PacketType.Login.Server.DISCONNECT;
      } catch (Throwable e) {
         type = null;
      }

      return type;
   }

   DisconnectLoginPacketType() {
      super(0);
   }
}
