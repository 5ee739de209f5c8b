package ui

// The spacing scale of the app's compiled-form Kotlin (the photo screen), in dp as numbers: the
// same steps as app.render.Dimens.
object Spacing {
    const val extraSmall = 4f
    const val small = 8f
    const val medium = 12f
    const val large = 16f
    const val extraLarge = 24f
    const val huge = 32f
}
