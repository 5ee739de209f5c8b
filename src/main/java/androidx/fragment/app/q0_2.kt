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

    /** One step of a data class hash: (hash of [value] + [hash]) * [factor]. */
    @JvmStatic
    fun c(value: Float, hash: Int, factor: Int): Int = (value.hashCode() + hash) * factor

    /** One step of a data class hash over an object: ([hash] + hash of [value]) * [factor]. */
    @JvmStatic
    fun g(hash: Int, factor: Int, value: Any?): Int = (hash + (value?.hashCode() ?: 0)) * factor

    /** One step of a data class hash over a Boolean: ([hash] + hash of [value]) * [factor]. */
    @JvmStatic
    fun i(hash: Int, value: Boolean, factor: Int): Int = (hash + value.hashCode()) * factor
}
