package androidx.fragment.app

import androidx.compose.runtime.Composer

/** Compose-runtime helpers that R8 outlined into this class. */
object q0_2 {
    /** Stores the compound key hash in the node being built. */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun u(hash: Int, composer: Composer, value: Int, block: Function2<*, *, *>) {
        composer.updateRememberedValue(hash)
        composer.apply(value, block as Any?.(Int) -> Unit)
    }

    /** Ends three groups or nodes in turn (true ends a node, false a replace group). */
    fun z(composer: Composer, first: Boolean, second: Boolean, third: Boolean) {
        for (isNode in booleanArrayOf(first, second, third)) if (isNode) composer.endNode() else composer.endReplaceGroup()
    }
}
