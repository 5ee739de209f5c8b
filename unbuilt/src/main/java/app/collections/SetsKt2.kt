/*
 * Set helpers that return new insertion-ordered LinkedHashSets and leave the receiver unchanged,
 * presized through mapCapacity.
 */
package app.collections

import java.util.Collections

fun <T> Set<T>.minusElement(element: T): LinkedHashSet<T> {
    val result = LinkedHashSet<T>(mapCapacity(size))
    var removed = false
    for (item in this) {
        var take = true
        // Only the first equal item is skipped. For example, {1,2,3} minus 2 gives {1,3}.
        if (!removed && item == element) {
            removed = true
            take = false
        }
        if (take) result.add(item)
    }
    return result
}

fun <T> Set<T>.plusCollection(elements: Iterable<T>): LinkedHashSet<T> {
    val newCapacity = mapCapacity(
        when (elements) {
            is Collection<*> -> size + elements.size
            else -> size * 2
        }
    )
    val result = LinkedHashSet<T>(newCapacity)
    result.addAll(this)
    // toCollection appends into the result, where elements already present are dropped.
    elements.toCollection(result)
    return result
}

fun <T> Set<T>.plusElement(element: T): LinkedHashSet<T> {
    val result = LinkedHashSet<T>(mapCapacity(size + 1))
    result.addAll(this)
    result.add(element)
    return result
}

fun <T> setOf(vararg elements: T): Set<T> = when (elements.size) {
    0 -> EmptySet
    // A single element yields the immutable Collections.singleton instead of a LinkedHashSet.
    1 -> Collections.singleton(elements[0])
    else -> {
        val result = LinkedHashSet<T>(mapCapacity(elements.size))
        for (item in elements) result.add(item)
        result
    }
}
