package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Color tokens are computed once when the class loads. Each value depends only on its own literal,
 * so the assignment order does not matter. Java callers read them through getX() as packed longs.
 */
object ColorTokens {
    @JvmStatic @get:JvmName("getBlack") val black = Color(4278190080L)
    @JvmStatic @get:JvmName("getNeutral200") val neutral200 = Color(4293380530L)
    @JvmStatic @get:JvmName("getNeutral100") val neutral100 = Color(4291194707L)
    @JvmStatic @get:JvmName("getNeutral300") val neutral300 = Color(4294109155L)
    @JvmStatic @get:JvmName("getWhite") val white = Color(4294967295L)
    @JvmStatic @get:JvmName("getOnyx") val onyx = Color(4279966236L)
    @JvmStatic @get:JvmName("getAccent") val accent = Color(4283517511L)
    @JvmStatic @get:JvmName("getInfo") val info = Color(4289965225L)
    @JvmStatic @get:JvmName("getShadow") val shadow = Color(2163402723L)
    @JvmStatic @get:JvmName("getWarning") val warning = Color(4288577653L)
    @JvmStatic @get:JvmName("getHighlight") val highlight = Color(4292990673L)
    // The theme's error colour (see AppTheme).
    @JvmStatic @get:JvmName("getBackground") val background = Color(4294598461L)

    // The names the screens use, each one of the tokens above.
    @JvmStatic @get:JvmName("getPrimary") val primary = neutral100
    @JvmStatic @get:JvmName("getSecondary") val secondary = warning
    @JvmStatic @get:JvmName("getSurface") val surface = white
    @JvmStatic @get:JvmName("getAccentMuted") val accentMuted = neutral200
    val Accent = accent
    val brand = neutral100
    val accentText = neutral100
    val error = background
    val errorText = background
    val onPrimary = white
    val proceedText = white
    val card = white
    val cardBackground = white
    val screenBackground = white
    val onSurface = onyx
    val contrast = black
    val textPrimary = onyx
    val primaryText = onyx
    val textTitle = onyx
    val headlineText = onyx
    val cardText = onyx
    val textSecondary = accent
    val secondaryText = accent
    val textBody = accent
    val bodyText = accent
    val subtitleText = accent
    val backText = accent
    val phoneLabel = accent
    val iconTint = accent
    val textHint = info
    val textMuted = info
    val textTertiary = info
    val captionText = info
    val muted = info
    val neutral400 = warning
    val outline = highlight
    val border = highlight
    val cardBorder = highlight
    val stroke = highlight
    val divider = highlight
    val track = highlight
    val neutral20 = neutral300
    val chipBackground = neutral300
    val panelBackground = neutral300
    val WhiteBlue1 = Color(4293981439L)
    val dark = onyx
    val light = white
    val outlineAccent = neutral100
    val placeholder = neutral300
    // The matching survey screens' names (MatchingScreenLambda).
    val loader = neutral100
    val title = onyx
    val label = accent

    // The chats and likes screens' names.
    val scrim = black
    val Background = white
    val onBackground = onyx
}
