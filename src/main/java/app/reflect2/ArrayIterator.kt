/*
 * Walks an array from front to back as a mutable iterator that refuses removal; index always
 * points at the next element to return.
 */
package app.reflect2

import kotlin.jvm.internal.markers.KMutableIterator as IteratorMarker
import java.util.NoSuchElementException

class ArrayIterator<T>(val array: Array<out T>) : MutableIterator<T>, IteratorMarker {
    var index = 0
    override fun hasNext() = index < array.size

    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the post-increment so that a failed next leaves index at the array size.
            index--
            throw NoSuchElementException(e.message)
        }
    }

    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
