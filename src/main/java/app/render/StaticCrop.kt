package app.render

/** The part of a picture that is shown, as fractions of its width and height (0..1). */
data class StaticCrop(val left: Float, val top: Float, val right: Float, val bottom: Float)
