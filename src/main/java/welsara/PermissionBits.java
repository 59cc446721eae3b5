package welsara;

import java.util.Set;
import java.util.TreeSet;

// The permission bits (set-id, sticky, read, write, execute) that a file mode has set, one value each (ArchiveEntry).
final class PermissionBits {
   private PermissionBits() {
   }

   static Set toSet(int mode) {
      Set bits = new TreeSet();
      for (int bit = 1; bit <= 04000; bit <<= 1) {
         if ((mode & bit) != 0) {
            bits.add(bit);
         }
      }
      return bits;
   }
}
