/*
 * Holds the display values for a photo screen: caption and subtitle resources with their sizes,
 * the circle's media, image, crop and flags, the cells, the button state, and the grid and drag
 * positions.
 */
package app.onboarding

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.valrarel.app.R
import app.render.ButtonState
import app.render.StaticCrop

/**
 * Only circle, cells and buttonState lack defaults, so callers must always supply them.
 */
data class PlMediaState(
    val caption: Int = R.string.photo_moments_caption,
    val captionHeight: Dp = 20.dp,
    val captionWidth: Dp = 358.dp,
    val subtitle: Int = R.string.photo_moments_subtitle,
    val circle: MediaType,
    val circleImage: Int? = null,
    val circleCrop: StaticCrop? = null,
    val circleAlert: Boolean = false,
    val circleGearTerracotta: Boolean = false,
    val cells: List<PlPhotoCell>,
    val buttonState: ButtonState,
    val sheet: Nothing? = null,
    val denied: Boolean = false,
    val gridY: Dp = 570.dp,
    val dragX: Dp? = null,
    val dragImage: Int? = null,
    val systemDialog: Boolean = false,
)
