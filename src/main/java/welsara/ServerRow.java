package welsara;

import org.jetbrains.annotations.NotNull;

// One row of the servers table: the id the database gave the server, its short name and its full key.
final class ServerRow {
   private final long id;
   private String name;
   private String key;
   // Set once a name or key is changed here, so the row no longer shows what the database holds.
   private boolean changed;

   public final long getId() {
      return this.id;
   }

   public final String getName() {
      return this.name;
   }

   public final void setName(String name) {
      this.name = name;
      this.changed = true;
   }

   public final String getKey() {
      return this.key;
   }

   public final void setKey(String key) {
      this.key = key;
      this.changed = true;
   }

   // A row that the database numbered; ids run out at 65535 (SqlDatabase.refresh resets the table there).
   public final boolean isAvailable() {
      return this.id > 0L && this.id < 65535L;
   }

   public final boolean isChanged() {
      return this.changed;
   }

   @NotNull
   @Override
   public String toString() {
      return String.valueOf(this.name);
   }

   ServerRow(long id, String name, String key) {
      this.id = id;
      this.name = name;
      this.key = key;
   }
}
