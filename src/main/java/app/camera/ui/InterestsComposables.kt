package app.camera.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.ColorTokens
import C0.call

/**
 * surfaceBox (a full-size box on a background colour) with an explicit composer, as the compiled
 * verification screens call it; bit 0 of [defaults] keeps the default colour.
 */
internal object InterestsComposables {
    fun surfaceBox(color: Color, content: @Composable BoxScope.() -> Unit, composer: Composer, changed: Int, defaults: Int) =
        composer.call(changed) {
            Box(Modifier.fillMaxSize().background(if (defaults and 1 != 0) ColorTokens.screenBackground else color), content = content)
        }

    fun surfaceBox(color: Long, content: @Composable BoxScope.() -> Unit, composer: Composer, changed: Int, defaults: Int) =
        surfaceBox(Color(color.toULong()), content, composer, changed, defaults)
}
