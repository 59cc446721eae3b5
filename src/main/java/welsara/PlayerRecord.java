package welsara;

import java.util.Date;

import org.jetbrains.annotations.Nullable;

final class PlayerRecord {
   private final String host;
   private final String database;
   private final String name;
   private final Date time;
   private static String[] strings;

   @Override
   public String toString() {
      return strings[0] + this.host + strings[1] + this.database + strings[2] + this.name + strings[3] + this.time + strings[4];
   }

   @Override
   public int hashCode() {
      String value = this.host;
      int result = (value != null ? value.hashCode() : 0) * 31;
      value = this.database;
      result = (result + (value != null ? value.hashCode() : 0)) * 31;
      value = this.name;
      result = (result + (value != null ? value.hashCode() : 0)) * 31;
      Date date = this.time;
      return result + (date != null ? date.hashCode() : 0);
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if (this != other) {
         if (other instanceof PlayerRecord) {
            PlayerRecord record = (PlayerRecord)other;
            if (Preconditions.equal(this.host, record.host) && Preconditions.equal(this.database, record.database) && Preconditions.equal(this.name, record.name) && Preconditions.equal(this.time, record.time)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public final String getUuid() {
      return this.database;
   }

   public final String getName() {
      return this.name;
   }

   public final Date getTime() {
      return this.time;
   }

   public final String getHostName() {
      return this.host;
   }

   public PlayerRecord(@Nullable String host, @Nullable String database, @Nullable String name, @Nullable Date time) {
      super();
      this.host = host;
      this.database = database;
      this.name = name;
      this.time = time;
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -946750288), StringDecoder.decode("", -1647369211), StringDecoder.decode("", -1851227059), StringDecoder.decode("", -1460376191), StringDecoder.decode("", 1283606509)};
   }

   static {
      initStrings();
   }
}
