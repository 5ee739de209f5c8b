/*
 * Builds a Material 3 light ColorScheme from packed colour values passed as Long, since Java
 * callers cannot pass Compose Color values by name.
 */
package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

/** lightColorScheme for Java callers, which can't pass Color values by name. */
object ThemeColors {
    @JvmStatic
    fun lightScheme(
        primary: Long, onPrimary: Long, secondary: Long, onSecondary: Long, background: Long, onBackground: Long,
        surface: Long, onSurface: Long, surfaceVariant: Long, onSurfaceVariant: Long, error: Long, onError: Long, outline: Long,
    ): ColorScheme = lightColorScheme(
        primary = Color(primary.toULong()), onPrimary = Color(onPrimary.toULong()),
        secondary = Color(secondary.toULong()), onSecondary = Color(onSecondary.toULong()),
        background = Color(background.toULong()), onBackground = Color(onBackground.toULong()),
        surface = Color(surface.toULong()), onSurface = Color(onSurface.toULong()),
        surfaceVariant = Color(surfaceVariant.toULong()), onSurfaceVariant = Color(onSurfaceVariant.toULong()),
        error = Color(error.toULong()), onError = Color(onError.toULong()), outline = Color(outline.toULong()),
    )
}
