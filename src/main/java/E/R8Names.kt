package E

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.render.PlImageCrop
import app.ui.showCoilImage
import C0.call

// The image composable that the app's compiled-form Kotlin names by R8 (the photo screen).

object g_2 {
    /** The drawable [res] cropped by [crop] ([showCoilImage]). */
    @Suppress("UNUSED_PARAMETER")
    fun l(res: Int, crop: PlImageCrop?, modifier: Modifier, composer: Composer, changed: Int) =
        composer.call { res.showCoilImage(crop, modifier) }
}
