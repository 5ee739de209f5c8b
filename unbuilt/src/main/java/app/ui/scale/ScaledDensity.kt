/*
 * A DensityScope that reads density and fontScale from densityProvider.current() on every access,
 * so replacing the provider takes effect at the next read. subscribe wraps a block in a
 * TaggedDelegate and returns it.
 */
package app.ui.scale

import app.delegate.TaggedDelegate

import app.ui.density.DensityScope
import app.ui.graphics.GraphicsLayerScope

internal class ScaledDensity : DensityScope {
    var densityProvider: DensityProvider = CheckLabels.defaultProvider
    var observer: TaggedDelegate? = null

    fun subscribe(block: (GraphicsLayerScope) -> Unit): TaggedDelegate {
        // Only the latest delegate is kept in observer, replacing any earlier one.
        return TaggedDelegate(28, false).also {
            it.callback = block
            observer = it
        }
    }

    override val density: Float
        get() = densityProvider.current().density

    override val fontScale: Float
        get() = densityProvider.current().fontScale
}
