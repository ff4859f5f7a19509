/*
 * Iterates an array from start to end, one element for each call to next.
 */
package app.support

private class ArrayIterator<T>(private val array: Array<T>) : Iterator<T> {
   private var index = 0

   override fun hasNext() = index < array.size

   override fun next(): T {
      try {
         return array[index++]
      } catch (e: ArrayIndexOutOfBoundsException) {
         // Undoes the increment so a failed next leaves the position where it was.
         index--
         throw NoSuchElementException(e.message)
      }
   }
}
