/*
 * Immutable snapshot of the match overlay: heart geometry, photos, texts with their alpha, and
 * optional button and close callbacks.
 */
package app.feed

internal data class MatchState(
    val background: Boolean,
    val heart: HeartGeometry?,
    val photos: List<Int>,
    val title: String = "Это по любви!",
    val subtitle: String,
    val textAlpha: Float,
    val button: String = "Открыть чат",
    val buttonAlpha: Float,
    val onButton: (() -> Unit)?,
    val onClose: (() -> Unit)?
)
