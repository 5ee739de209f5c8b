package app.invites

/**
 * Content type of an invite-list item: reads `items[index]` and returns null for every kind.
 */
class IndexedKeyFunction(val items: List<*>, val kind: Int) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The lookup still runs, so an out-of-range index fails here instead of returning null.
        items[index]
        return null
    }
}
