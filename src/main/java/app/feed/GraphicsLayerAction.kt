package app.feed

import androidx.compose.ui.graphics.GraphicsLayerScope as V

class GraphicsLayerAction(private val alpha: Float, private val offset: Float, private val kind: Int) : Function1<V, Unit> {
    override operator fun invoke(v: V) {
        // any kind other than 0 sets the two values directly
        if ((this.kind != 0)) {
            v.alpha = this.alpha
            v.rotationZ = this.offset
            return
        }
        // kind 0: rotate by alpha and scale both axes by offset
        v.rotationZ = (this.alpha * 12f)
        // Offset 1 gives s = 1.08; offset 0 keeps s at 1.
        val s: Float = (1f + (this.offset * 0.08f))
        v.scaleX = s
        v.scaleY = s
    }
}
