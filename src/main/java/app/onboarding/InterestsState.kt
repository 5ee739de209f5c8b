/*
 * An immutable snapshot of the interests screen: Dp offsets and heights, texts, the category list
 * and button settings. Only five fields have defaults (nav spans, progress opacity, button state,
 * scrolling and progress visibility), so callers must supply all the others.
 */
package app.onboarding

import androidx.compose.ui.unit.Dp
import app.render.ButtonState

data class PlInterestsState(
    val navTitleSpans: List<String>? = null,
    val progressOpaque: Boolean = false,
    val contentY: Dp,
    val title: String,
    val titleHeight: Dp,
    val subtitle: String,
    val subtitleHeight: Dp,
    val categories: ArrayList<PlInterestCategory>,
    val navTitle: String?,
    val buttonY: Dp,
    val buttonState: ButtonState = ButtonState.Default,
    val buttonText: Int,
    val scrollable: Boolean = false,
    val showProgress: Boolean = true,
)
