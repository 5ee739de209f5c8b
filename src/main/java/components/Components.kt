package components

import C0.call
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.animation.ComposeImageLoaders
import app.animation.loadImage
import app.render.ButtonState
import app.ui.components.AppButton

// The app's image loaders and button under the names its compiled-form Kotlin
// (app/nearby/NearbyScreenContent.kt) calls them by.

object AssetImages {
    /** An SVG of the icons assets ([ComposeImageLoaders.loadTintedIcon]). */
    fun svgIcon(name: String, modifier: Modifier?, size: Float, tint: Color?, composer: Composer, changed: Int) =
        ComposeImageLoaders.loadTintedIcon(name, modifier, size, tint, composer, changed)

    /** An image of the images assets ([loadImage]). */
    @Suppress("UNUSED_PARAMETER")
    fun assetImage(name: String, modifier: Modifier, placeholder: Any?, composer: Composer, changed: Int) =
        composer.call(changed) { loadImage(name, modifier) }
}

object Buttons {
    /** The main [AppButton], across the width unless [modifier] is given; off unless [enabled], a spinner while [loading]. */
    @Suppress("UNUSED_PARAMETER")
    fun primaryButton(text: String, modifier: Modifier?, enabled: Boolean, loading: Boolean, onClick: () -> Unit, composer: Composer, changed: Int, defaults: Int) =
        composer.call(changed) {
            AppButton(text, modifier ?: Modifier.fillMaxWidth(), state = if (enabled) ButtonState.Default else ButtonState.Disabled, isLoading = loading, onClick = onClick)
        }
}
