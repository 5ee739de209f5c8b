/*
 * Exposes an enum's entries array as a read-only list, using each constant's ordinal for
 * constant-time lookups instead of scanning.
 */
package app.enums

import java.io.Serializable

internal class EnumEntriesList<T: Enum<T>>(private val entries: Array<T>): AbstractList<T>(), EnumEntries<T>, Serializable {
    override val size: Int get() = entries.size

    override fun contains(element: T): Boolean {
        // Check by ordinal instead of an identity search in `entries`
        val ordinal = element.ordinal
        // The identity check rejects a constant from another enum whose ordinal happens to fall in
        // range.
        return ordinal in entries.indices && entries[ordinal] === element
    }

    override operator fun get(index: Int): T {
        val length = entries.size
        // Throw IndexOutOfBoundsException for negative indices as well.
        if (index < 0 || index >= length) throw IndexOutOfBoundsException("index: $index, size: $length")
        return entries[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        // getOrNull gives null for out-of-range ordinals, yielding -1.
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    /**
     * Matches occur only at the ordinal position, so first and last index agree.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)
}
