package app.collections

/** Shared empty array returned for empty collections */
@JvmField
val EMPTY_ARRAY = arrayOfNulls<Any>(0)

/**
 * Copies [collection] into an array.
 *
 * The elements in the array are in the iteration order of the collection.
 * An empty collection yields [EMPTY_ARRAY].
 */
fun copyToArrayOfAny(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    // Every empty result shares this one zero-length instance.
    if (size == 0) return EMPTY_ARRAY
    val iterator = collection.iterator()
    // size is only a hint. The loop follows the iterator, so a collection that changes while
    // copied still yields exactly the elements seen.
    if (!iterator.hasNext()) return EMPTY_ARRAY
    var i = 0
    var result = arrayOfNulls<Any?>(size)

    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            // An exact fit is returned without another copy.
            if (!iterator.hasNext()) return result

            // Grows by about half: i = 10 gives 15.
            var newSize = (i * 3 + 1) ushr 1
            // On Int overflow the new size is not above i. It is capped at Int.MAX_VALUE - 2, or
            // the call throws when no room remains.
            if (newSize <= i) {
                // overflow
                if (i >= Int.MAX_VALUE - 2) throw java.lang.OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }

            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            // Fewer elements than size: trimmed to i.
            return result.copyOf(i)
        }
    }
}

/**
 * Copies [collection] into [array] when it fits, else into a new array of the same component type.
 * When [array] is used and has room left, a null is written after the last element.
 */
@Suppress("UNCHECKED_CAST")
fun copyToArrayImpl(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    if (array == null) throw NullPointerException()

    val size = collection.size
    if (size == 0) {
        // A null at index 0 marks the end for callers that read until null.
        if (array.size > 0) array[0] = null
        return array
    }

    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.size > 0) array[0] = null
        return array
    }

    // Reflection keeps the component type of array, so a too-small String array still yields a
    // String array.
    var result = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    var i = 0

    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result

            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                // overflow
                if (i >= Int.MAX_VALUE - 2) throw java.lang.OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }

            // copyOf keeps the runtime component type.
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            // The caller's array gets a null after the last element; a new array is trimmed to i
            // instead.
            if (result === array) {
                result[i] = null
                return result
            } else {
                return result.copyOf(i)
            }
        }
    }
}
