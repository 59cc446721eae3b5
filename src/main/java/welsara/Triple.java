/*
 * Immutable holder for three values, with equality, hashing and text form based on all three and
 * tolerant of nulls.
 */
package welsara;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class Triple implements Serializable {
   private final Object left;
   private final Object middle;
   private final Object right;
   private static String[] strings;

   public String toString() {
      // Renders as "(" left, separator, middle, separator, right ")", with the two separators
      // taken from the string table.
      return new StringBuilder().append('(').append(this.left).append(strings[0]).append(this.middle).append(strings[1]).append(this.right).append(')').toString();
   }

   private static final void initStrings() {
      String[] decoded = new String[]{StringDecoder.decode("", 1572368432), StringDecoder.decode("", -2364562)};
      strings = decoded;
   }

   static {
      initStrings();
   }

   /**
    * The same reference is equal at once; otherwise the other object must be a Triple whose three
    * parts each match through Preconditions.equal.
    */
   public boolean equals(@Nullable Object o) {
      if (this != o) {
         if (o instanceof Triple) {
            Triple other = (Triple)o;
            if (Preconditions.equal(this.left, other.left) && Preconditions.equal(this.middle, other.middle) && Preconditions.equal(this.right, other.right)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public int hashCode() {
      Object value = this.left;
      // A null part counts as 0. With part hashes 1, 2 and 3 the result is (1*31 + 2)*31 + 3 =
      // 1026.
      int leftHash = (value != null ? value.hashCode() : 0) * 31;
      value = this.middle;
      int leftMiddleHash = (leftHash + (value != null ? value.hashCode() : 0)) * 31;
      value = this.right;
      return leftMiddleHash + (value != null ? value.hashCode() : 0);
   }

   public final Object getLeft() {
      return this.left;
   }

   public final Object getMiddle() {
      return this.middle;
   }

   public final Object getRight() {
      return this.right;
   }

   /**
    * The peek accessors return the same fields as the matching get accessors.
    */
   public final Object peekLeft() {
      return this.left;
   }

   public final Object peekRight() {
      return this.right;
   }

   public Triple(Object left, Object middle, Object right) {
      this.left = left;
      this.middle = middle;
      this.right = right;
   }

   public final Object peekMiddle() {
      return this.middle;
   }
}
