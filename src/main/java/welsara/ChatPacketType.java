/*
 * Supplies ProtocolLib's client chat packet type through ObjectSupplier from a shared instance. If
 * resolving that constant throws anything, null is supplied instead.
 */
package welsara;

import com.comphenix.protocol.PacketType;

final class ChatPacketType extends AbstractRecord implements ObjectSupplier {
   protected static final ChatPacketType INSTANCE = new ChatPacketType();

   public final PacketType getChatType() {
      PacketType type;
      try {
         type = PacketType.Play.Client.CHAT;
      } catch (Throwable e) {
         type = null;
      }

      return type;
   }

   @Override
   public Object get() {
      return this.getChatType();
   }

   ChatPacketType() {
      super(0);
   }
}
