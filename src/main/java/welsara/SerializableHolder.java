/*
 * A serializable box for one object, printed as "null" when empty.
 */
package welsara;

import java.io.Serializable;

public final class SerializableHolder implements Serializable {

   protected Object value;

   @Override
   public String toString() {
      return String.valueOf(this.value);
   }
}
