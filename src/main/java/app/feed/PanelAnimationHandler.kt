/*
 * Drives swipe feedback layers from a shared horizontal offset. The animation update copies the
 * animated value into the offset, and two layer callbacks fade and grow a like mark for right
 * drags and a nope mark for left drags.
 */
package app.feed

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class PanelAnimationHandler(private val offset: MutableFloatState) {
    private fun onOffsetAnimationUpdate(animatable: Animatable<Float, *>) {
        offset.value = animatable.value
    }

    private fun onLikeLayerChanged(v: GraphicsLayerScope) {
        // Offset 140 gives (140 − 40) / 200 = 0.5, so alpha 0.5 and scale 0.925; an offset of 40
        // or less hides the mark and 240 or more gives scale 1.1.
        val intensity = ((offset.floatValue - 40f) / 200f).coerceIn(0f, 1f)
        v.alpha = intensity
        val scale = 0.75f + intensity * 0.35f
        v.scaleX = scale
        v.scaleY = scale
        v.shadowElevation = 12f
    }

    private fun onNopeLayerChanged(v: GraphicsLayerScope) {
        // Mirrors the like case for negative offsets: −140 gives intensity 0.5 and shifts the mark
        // 20 to the right.
        val intensity = ((-offset.floatValue - 40f) / 200f).coerceIn(0f, 1f)
        v.alpha = intensity
        val scale = 0.75f + intensity * 0.35f
        v.scaleX = scale
        v.scaleY = scale
        v.translationX = intensity * 40f
    }
}
