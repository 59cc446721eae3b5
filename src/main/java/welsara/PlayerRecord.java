/*
 * Immutable value holding a player's name, UUID string, IP address and time, each of which may be
 * null. Equality and hashing cover all four fields, so records with the same data act as the same
 * map key. toString interleaves the fields with entries from a string table filled at class load.
 */
package welsara;

import java.util.Date;

import org.jetbrains.annotations.Nullable;

final class PlayerRecord {
   private final String name;
   private final String uuid;
   private final String ip;
   private final Date time;
   private static String[] strings;

   @Override
   public String toString() {
      return strings[0] + this.name + strings[1] + this.uuid + strings[2] + this.ip + strings[3] + this.time + strings[4];
   }

   @Override
   public int hashCode() {
      String value = this.name;
      // Folds the four field hashes with multiplier 31, treating null as 0: ((name*31 + uuid)*31 +
      // ip)*31 + time, so a record with every field null hashes to 0.
      int result = (value != null ? value.hashCode() : 0) * 31;
      value = this.uuid;
      result = (result + (value != null ? value.hashCode() : 0)) * 31;
      value = this.ip;
      result = (result + (value != null ? value.hashCode() : 0)) * 31;
      Date date = this.time;
      return result + (date != null ? date.hashCode() : 0);
   }

   @Override
   public boolean equals(@Nullable Object other) {
      // The same instance is equal at once; otherwise the other object must be a PlayerRecord that
      // matches on all four fields.
      if (this != other) {
         if (other instanceof PlayerRecord) {
            PlayerRecord record = (PlayerRecord)other;
            if (Preconditions.equal(this.name, record.name) && Preconditions.equal(this.uuid, record.uuid) && Preconditions.equal(this.ip, record.ip) && Preconditions.equal(this.time, record.time)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public final String getUuid() {
      return this.uuid;
   }

   public final String getIp() {
      return this.ip;
   }

   public final Date getTime() {
      return this.time;
   }

   public final String getName() {
      return this.name;
   }

   public PlayerRecord(@Nullable String name, @Nullable String uuid, @Nullable String ip, @Nullable Date time) {
      super();
      this.name = name;
      this.uuid = uuid;
      this.ip = ip;
      this.time = time;
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -946750288), StringDecoder.decode("", -1647369211), StringDecoder.decode("", -1851227059), StringDecoder.decode("", -1460376191), StringDecoder.decode("", 1283606509)};
   }

   static {
      initStrings();
   }
}
