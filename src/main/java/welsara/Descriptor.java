/*
 * Immutable value holding a name and type plus an optional owner and detail. equals and hashCode
 * cover the same four fields, so descriptors that are equal also hash equally. toString builds
 * text from the fields and one entry of a static string table, which the static initializer fills
 * before any instance can exist.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class Descriptor {
   private final String name;
   private final String type;
   private final String owner;
   private final String detail;
   /**
    * Filled once at class initialization; only index 5 is read, by toString.
    */
   private static String[] strings;

   static {
      initStrings();
   }

   public Descriptor(@NotNull String name, @NotNull String type, @Nullable String owner, @Nullable String detail) {
      this.name = name;
      this.type = type;
      this.owner = owner;
      this.detail = detail;
   }

   @NotNull
   public final String getType() {
      return this.type;
   }

   @NotNull
   public final String getName() {
      return this.name;
   }

   @Nullable
   public final String getOwner() {
      return this.owner;
   }

   /**
    * Folds the fields with multiplier 31 in the order name, type, owner, detail, and a null field
    * adds 0. Example: if only detail is set, the hash equals detail.hashCode().
    */
   public int hashCode() {
      int result = (this.name != null ? this.name.hashCode() : 0) * 31;
      result = (result + (this.type != null ? this.type.hashCode() : 0)) * 31;
      result = (result + (this.owner != null ? this.owner.hashCode() : 0)) * 31;
      return result + (this.detail != null ? this.detail.hashCode() : 0);
   }

   public boolean equals(@Nullable Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof Descriptor)) {
         return false;
      } else {
         Descriptor o = (Descriptor)other;
         // Compares the same four fields that hashCode uses.
         return Preconditions.equal(this.name, o.name) && Preconditions.equal(this.type, o.type) && Preconditions.equal(this.owner, o.owner) && Preconditions.equal(this.detail, o.detail);
      }
   }

   @NotNull
   public String toString() {
      // String concatenation prints a null detail as "null"; the text after detail comes from
      // strings[5], and the result ends with a closing parenthesis after the type.
      return this.name + ' ' + this.detail + strings[5] + this.type + ')';
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -2102308729), StringDecoder.decode("", -693663454), StringDecoder.decode("", -1963550917), StringDecoder.decode("", -212614896), StringDecoder.decode("", 127120278), StringDecoder.decode("", -505296333)};
   }
}
