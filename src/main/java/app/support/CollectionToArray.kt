/*
 * Copies a collection into an array, using size only as a first guess. If the iterator yields more
 * elements the array grows, and if it yields fewer the array is trimmed.
 */
@file:JvmName("CollectionToArray")

package app.support

private val empty = arrayOfNulls<Any>(0)

public fun toArray(
   collection: Collection<*>
): Array<Any?> {
   val size = collection.size
   // Every empty collection gets this one shared zero-length array.
   if (size == 0) return empty
   val it = collection.iterator()
   if (!it.hasNext()) return empty
   var result = arrayOfNulls<Any?>(size)
   var i = 0
   while (true) {
      result[i++] = it.next()
      if (i >= result.size) {
         // check if there are more elements expected
         if (!it.hasNext()) return result
         // Grows by about half, for example i = 10 gives 31 ushr 1 = 15. If the result is not
         // above i, the size is capped at Int.MAX_VALUE - 2, and growth fails once i reaches that
         // cap.
         var newSize = (i * 3 + 1) ushr 1
         if (newSize <= i) {
            if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
            newSize = Int.MAX_VALUE - 2
         }
         result = result.copyOf(newSize)
      } else if (!it.hasNext()) {
         // The iterator ended early, so the unused slots are trimmed off.
         return result.copyOf(i)
      }
   }
}

public fun <T> toArray(
   collection: Collection<*>,
   array: Array<T?>,
): Array<T?> {
   val size = collection.size
   if (size == 0) {
      // A null in slot 0 of a non-empty caller array marks that no elements were written.
      if (array.size > 0) array[0] = null
      return array
   }
   val it = collection.iterator()
   if (!it.hasNext()) {
      if (array.size > 0) array[0] = null
      return array
   }
   @Suppress("UNCHECKED_CAST")
   var result: Array<T?> = if (size <= array.size) array else
      java.lang.reflect.Array.newInstance(array::class.java.componentType, size) as Array<T?>
   var i = 0
   while (true) {
      result[i++] = it.next() as T?
      if (i >= result.size) {
         // check if there are more elements expected
         if (!it.hasNext()) return result
         var newSize = (i * 3 + 1) ushr 1
         if (newSize <= i) {
            if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
            newSize = Int.MAX_VALUE - 2
         }
         result = result.copyOf(newSize)
      } else if (!it.hasNext()) {
         // Only the caller's array keeps its length, so a null just past the last element marks
         // where the data ends.
         if (result === array) {
            array[i] = null
            return array
         } else {
            return result.copyOf(i)
         }
      }
   }
}
