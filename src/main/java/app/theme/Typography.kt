/*
 * Builds the app's text styles: each copies one base style and sets its size, weight, font family
 * and line height, and some also set letter spacing. The font family t3 gets three font resources,
 * one per weight. The font family t2 gets one variable font resource, built by createWeight at
 * 500, 540 and 700. Object properties initialise top to bottom, so baseStyle, the weights and both
 * families must stay above the styles that read them. The names at the end only point to the
 * styles above.
 */
package app.theme

import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp

object Typography {
    /**
     * Every style copies this one, so none has the platform's extra font padding, and each line's
     * height is centred on its text with nothing trimmed from the first or last line.
     */
    private val baseStyle = TextStyle(
        platformStyle = PlatformTextStyle(includeFontPadding = false),
        lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None),
    )
    private val bold = FontWeight.Bold
    private val regular = FontWeight.Normal
    /**
     * Named bld but SemiBold (600); displayLarge, titleSmall and labelSmall use it.
     */
    private val bld = FontWeight.SemiBold

    @JvmStatic
    @OptIn(ExperimentalTextApi::class)
    fun createWeight(weight: Int): Font {
        // Rejects weights outside 1 to 1000 with an IllegalArgumentException, e.g. 0 or 1001.
        require(weight in 1..1000) { "'wght' value must be in [1, 1000]. Actual: $weight" }
        // The same number labels the font for weight matching and sets its 'wght' axis, so
        // createWeight(540) draws at 540.
        return Font(2131296258, FontWeight(weight), variationSettings = FontVariation.Settings(FontVariation.weight(weight)))
    }

    /**
     * One variable font resource at three weights; caption and variable ask for 540 directly.
     */
    private val t2 = FontFamily(createWeight(500), createWeight(540), createWeight(700))
    private val t3 = FontFamily(Font(2131296262, bold), Font(2131296260, regular), Font(2131296261, bld))

    @JvmField val displayLarge = baseStyle.copy(fontSize = 30.sp, fontWeight = bld, fontFamily = t3, lineHeight = 32.sp)
    @JvmField val displayMedium = baseStyle.copy(fontSize = 30.sp, fontWeight = bold, fontFamily = t3, lineHeight = 32.sp)
    @JvmField val displaySmall = baseStyle.copy(fontSize = 22.sp, fontWeight = regular, fontFamily = t3, lineHeight = 24.sp)
    @JvmField val headlineMedium = baseStyle.copy(fontSize = 24.sp, fontWeight = regular, fontFamily = t3, lineHeight = 24.sp)
    @JvmField val headlineSmall = baseStyle.copy(fontSize = 22.sp, fontWeight = bold, fontFamily = t3, lineHeight = 24.sp)
    @JvmStatic val titleSmall = baseStyle.copy(fontSize = 18.sp, fontWeight = bld, fontFamily = t3, lineHeight = 22.sp)
    @JvmField val titleMedium = baseStyle.copy(fontSize = 18.sp, fontWeight = regular, fontFamily = t3, lineHeight = 22.sp)
    @JvmField val labelSmall = baseStyle.copy(fontSize = 16.sp, fontWeight = bld, fontFamily = t3, lineHeight = 20.sp)
    @JvmStatic val labelLarge = baseStyle.copy(fontSize = 20.sp, fontWeight = regular, fontFamily = t2, letterSpacing = 0.2.sp, lineHeight = 24.sp)
    @JvmStatic val emphasis = baseStyle.copy(fontSize = 16.sp, fontWeight = regular, fontFamily = t2, letterSpacing = 0.2.sp, lineHeight = 20.sp)
    /**
     * Lining, tabular figures: each digit takes the same width, so changing numbers keep their
     * width.
     */
    @JvmStatic val variable = baseStyle.copy(fontSize = 16.sp, fontWeight = FontWeight(540), fontFamily = t2, fontFeatureSettings = "lnum, tnum", letterSpacing = 0.2.sp, lineHeight = 20.sp)
    @JvmStatic val headline = baseStyle.copy(fontSize = 14.sp, fontWeight = regular, fontFamily = t2, letterSpacing = 0.1.sp, lineHeight = 18.sp)
    @JvmStatic val caption = baseStyle.copy(fontSize = 14.sp, fontWeight = FontWeight(540), fontFamily = t2, letterSpacing = 0.1.sp, lineHeight = 18.sp)
    @JvmStatic val overline = baseStyle.copy(fontSize = 12.sp, fontWeight = bold, fontFamily = t2, letterSpacing = 0.2.sp, lineHeight = 16.sp)

    /**
     * bodyLarge is displayLarge despite its name, and bodySmall is displaySmall.
     */
    @JvmStatic val bodyLarge get() = displayLarge
    @JvmStatic val bodySmall get() = displaySmall
    @JvmStatic val display get() = displayMedium

    // The names the screens use, each one of the styles above.
    val body = emphasis
    /**
     * These are aliases set from the styles above; a change to a source style reaches every alias
     * of it.
     */
    val bodyMedium = caption
    val bodyStrong = labelSmall
    val message = emphasis
    val promptAnswer = emphasis
    val oldPrice = emphasis
    val title = titleMedium
    val titleStyle = titleMedium
    val questionTitle = titleMedium
    val titleLarge = headlineSmall
    val price = headlineSmall
    val headlineLarge = displayMedium
    @JvmField val numberLarge = displayLarge
    val label = labelSmall
    val button = labelSmall
    val buttonLabel = labelSmall
    val section = titleSmall
    val sectionTitle = titleSmall
    val subtitle = headline
    val chip = headline
    val hint = caption
    val notice = caption
    val checkmark = overline
    val cardLabel = overline
    // The likes cards' name, as the name row draws it.
    val cardTitle = titleMedium
}
