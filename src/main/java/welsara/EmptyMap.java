/*
 * Immutable, shared empty Map: every lookup reports nothing, every mutator throws
 * UnsupportedOperationException with a decoded message, and the Map methods delegate to helpers
 * returning zero, null or the JDK's empty collections. The single instance EMPTY is built in the
 * static initializer after the messages are decoded, and readResolve hands it back after
 * deserialization so only one instance stays in use.
 */
package welsara;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class EmptyMap implements Map, Serializable, IterableMarker {
   protected static final EmptyMap EMPTY;

   private static String[] strings;

   private EmptyMap() {
   }

   public void clear() {
      throw new UnsupportedOperationException(strings[2]);
   }

   /**
    * Only a Void can reach containsVoid, which answers false, and every other value answers false
    * directly, so no value is ever contained.
    */
   public final boolean containsValue(Object value) {
      return value instanceof Void ? containsVoid((Void) value) : false;
   }

   public boolean containsVoid(@NotNull Void value) {
      return false;
   }

   public boolean containsKey(@Nullable Object key) {
      return false;
   }

   @Override
   public Object remove(final Object key) {
        throw new UnsupportedOperationException(strings[5]);
    }

   public Object put(final Object key, final Object value) {
      throw new UnsupportedOperationException(strings[6]);
   }

   public void putAll(@NotNull Map from) {
        throw new UnsupportedOperationException(strings[4]);
   }

   @Nullable
   public Void getNull(@Nullable Object key) {
      return null;
   }

   /**
    * Equal to any empty Map, as the Map contract requires; the hash 0 matches it, since an empty
    * map's hash is the sum of no entry hashes.
    */
   public boolean equals(@Nullable Object other) {
      return other instanceof Map && ((Map)other).isEmpty();
   }

   public int hashCode() {
      return 0;
   }

   @NotNull
   public String toString() {
      return strings[0];
   }

   /**
    * Deserialization returns the shared EMPTY rather than the freshly read copy, so comparing
    * against EMPTY by identity still works.
    */
   private final Object readResolve() {
      return EMPTY;
   }

   public int getSize() {
      return 0;
   }

   public boolean isEmpty() {
      return true;
   }

   @NotNull
   public Collection emptyCollection() {
      return (Collection) java.util.Collections.EMPTY_LIST;
   }

   @NotNull
   public Set emptyEntrySet() {
      return (Set) java.util.Collections.EMPTY_SET;
   }

   @NotNull
   public Set emptyKeySet() {
      return (Set) java.util.Collections.EMPTY_SET;
   }

   private static final void initStrings() {
      strings = new String[]{StringDecoder.decode("", -1257258399), StringDecoder.decode("", 1743895494), StringDecoder.decode("", 1341653756), StringDecoder.decode("", -2080999313), StringDecoder.decode("", -1105379636), StringDecoder.decode("", -1480022637), StringDecoder.decode("", -1816378954)};
   }

   public final int size() {
      return this.getSize();
   }

   @NotNull
   public final Set entrySet() {
      return this.emptyEntrySet();
   }

   public final Object get(Object key) {
      return this.getNull(key);
   }

   @NotNull
   public final Set keySet() {
      return this.emptyKeySet();
   }

   @NotNull
   public final Collection values() {
      return this.emptyCollection();
   }

   static {
      // initStrings runs first so toString and the mutators' messages are ready whenever EMPTY is
      // reachable.
      initStrings();
      EMPTY = new EmptyMap();
   }

   private static final long serialVersionUID = 8246714829545688274L;
}
