/*
 * Stores its elements in a growable array created at runtime with a fixed component type, so the
 * backing array has that exact type. Only size, isEmpty, get, set, add, clear, both remove forms
 * and iterator are implemented; every other List method throws UnsupportedOperationException. The
 * array and size fields are package-visible, which lets FastListIterator, built in iterator, read
 * them directly. Slots at and beyond size are kept null after a removal or clear.
 */
package welsara;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

public final class TypedArrayList implements List, RandomAccess, Serializable {
   private static final long serialVersionUID = -4598088075242913858L;
   /**
    * Kept so that growth creates a replacement array of the same runtime type as the first.
    */
   private final Class componentType;
   /**
    * Its length is the capacity, which is often larger than size; only the first size slots hold
    * live elements.
    */
   Object[] elements;
   /**
    * Count of live elements, always between 0 and elements.length.
    */
   int size;

   @Override
   public void sort(Comparator comparator) {
      throw new UnsupportedOperationException();
   }

   @Override
   public Iterator iterator() {
      // The iterator is handed this list itself, so it sees later changes instead of a copy.
      return new FastListIterator(this);
   }

   @Override
   public int size() {
      return this.size;
   }

   @Override
   public ListIterator listIterator(int index) {
      throw new UnsupportedOperationException();
   }

   @Override
   public Object clone() {
      throw new UnsupportedOperationException();
   }

   @Override
   public Object[] toArray(Object[] array) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void add(int index, Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public int lastIndexOf(Object object) {
      throw new UnsupportedOperationException();
   }

   @Override
   public ListIterator listIterator() {
      throw new UnsupportedOperationException();
   }

   @Override
   public boolean removeAll(Collection collection) {
      throw new UnsupportedOperationException();
   }

   @Override
   public Object[] toArray() {
      throw new UnsupportedOperationException();
   }

   @Override
   public boolean removeIf(Predicate filter) {
      throw new UnsupportedOperationException();
   }

   @Override
   public int indexOf(Object object) {
      throw new UnsupportedOperationException();
   }

   @Override
   public Object remove(int indexToRemove) {
      // An empty list returns null for any index instead of throwing; otherwise the index must be
      // below size.
      if(this.size == 0) {
         return null;
      } else {
         Object removedObject = this.elements[indexToRemove];
         // Example: with size 5 and index 1, the three elements at 2..4 shift down one place to
         // 1..3.
         int shiftCount = this.size - indexToRemove - 1;
         if(shiftCount > 0) {
            System.arraycopy(this.elements, indexToRemove + 1, this.elements, indexToRemove, shiftCount);
         }

         // Nulling the freed last slot keeps the rule that slots past size hold no references.
         this.elements[--this.size] = null;
         return removedObject;
      }
   }

   @Override
   public boolean remove(Object object) {
      // Removes by identity, searching from the end
      for(int i = this.size - 1; i >= 0; --i) {
         // The == test matches only the same instance, so an equal but distinct object is not
         // removed; scanning from the end removes the last matching occurrence.
         if(object == this.elements[i]) {
            int shiftCount = this.size - i - 1;
            if(shiftCount > 0) {
               System.arraycopy(this.elements, i + 1, this.elements, i, shiftCount);
            }

            this.elements[--this.size] = null;
            return true;
         }
      }

      return false;
   }

   @Override
   public void clear() {
      // Only the live slots are nulled; the array keeps its capacity for reuse.
      for(int i = 0; i < this.size; ++i) {
         this.elements[i] = null;
      }

      this.size = 0;
   }

   @Override
   public Object get(int index) {
      // The index is checked only against the array length, so callers must keep it below size to
      // avoid reading an empty slot.
      return this.elements[index];
   }

   @Override
   public void forEach(Consumer action) {
      throw new UnsupportedOperationException();
   }

   @Override
   public boolean isEmpty() {
      return this.size == 0;
   }

   @Override
   public boolean contains(Object object) {
      throw new UnsupportedOperationException();
   }

   @Override
   public boolean add(Object object) {
      // The fast path writes into spare capacity without allocating.
      if(this.size < this.elements.length) {
         this.elements[this.size++] = object;
      } else {
         int oldCapacity = this.elements.length;
         // Capacity doubles, so 4 grows to 8. Growth needs a starting capacity of at least one,
         // because doubling zero leaves no room.
         Object[] newElements = (Object[])Array.newInstance(this.componentType, oldCapacity << 1);
         System.arraycopy(this.elements, 0, newElements, 0, oldCapacity);
         newElements[this.size++] = object;
         this.elements = newElements;
      }

      return true;
   }

   public TypedArrayList(Class componentType, int initialCapacity) {
      super();
      // The capacity here is allocated up front, and size starts at 0.
      this.elements = (Object[])Array.newInstance(componentType, initialCapacity);
      this.componentType = componentType;
   }

   @Override
   public Spliterator spliterator() {
      throw new UnsupportedOperationException();
   }

   @Override
   public boolean containsAll(Collection collection) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void replaceAll(UnaryOperator operator) {
      throw new UnsupportedOperationException();
   }

   @Override
   public boolean retainAll(Collection collection) {
      throw new UnsupportedOperationException();
   }

   @Override
   public List subList(int fromIndex, int toIndex) {
      throw new UnsupportedOperationException();
   }

   @Override
   public Object set(int index, Object element) {
      // Like get, this relies on the caller to keep the index below size.
      Object previousValue = this.elements[index];
      this.elements[index] = element;
      return previousValue;
   }

   @Override
   public boolean addAll(Collection collection) {
      throw new UnsupportedOperationException();
   }

   @Override
   public boolean addAll(int index, Collection collection) {
      throw new UnsupportedOperationException();
   }

}
