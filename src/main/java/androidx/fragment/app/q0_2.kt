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

    /** Ends a replace group or node for each flag (true: a node), in order. */
    fun z(composer: Composer, first: Boolean, second: Boolean, third: Boolean) {
        for (isNode in listOf(first, second, third)) if (isNode) composer.endNode() else composer.endReplaceGroup()
    }
}
