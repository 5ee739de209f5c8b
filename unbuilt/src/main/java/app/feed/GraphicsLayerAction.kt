package app.feed

import V0.V

class GraphicsLayerAction(private val alpha: Float, private val offset: Float, private val kind: Int) : Function1<V, Unit> {
    override operator fun invoke(v: V) {
        // any kind other than 0 sets the two values directly
        if ((this.kind != 0)) {
            v.c(this.alpha)
            v.h(this.offset)
            return
        }
        // kind 0: rotate by alpha and scale both axes by offset
        v.h((this.alpha * 12f))
        // Offset 1 gives s = 1.08; offset 0 keeps s at 1.
        val s: Float = (1f + (this.offset * 0.08f))
        v.k(s)
        v.n(s)
    }
}
