package app.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ColorTokens

/** Gap above the header (back arrow and step bar) of the onboarding screens. */
val HeaderTopSpacing = 10.dp
val topSpacing = HeaderTopSpacing
val ContentPadding = HeaderTopSpacing

/** Height of the header bar over a scrolling screen: the gap above it and its 44 dp top bar (AppTopBar). */
val HeaderBarHeight = HeaderTopSpacing + 44.dp

/** Width of a photo cell of the media step. */
val CellW = 116.dp

/** The rounded top of a sheet that slides over a screen. */
val sheetShape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp)

/**
 * An onboarding screen: the white page inside the system bars. Its children are laid over one
 * another, each placing itself (most by a fixed offset of the 390 × 844 dp design).
 */
@Composable
fun PlScreen(content: @Composable BoxScope.() -> Unit) {
    Box(Modifier.fillMaxSize().background(ColorTokens.screenBackground).systemBarsPadding(), content = content)
}

/**
 * The location step's content ([surveyScreenContent]); a missing callback does nothing. [enabled]
 * shows the header with the back arrow.
 */
@Composable
fun SurveyContent(
    state: SurveyState,
    enabled: Boolean,
    onAction: (() -> Unit)?,
    onRetry: (() -> Unit)?,
    onFinishSetup: (() -> Unit)?,
    onContinueAnonymously: (() -> Unit)?,
    onTrySaving: (() -> Unit)?,
    onBack: (() -> Unit)?,
) {
    val content = surveyScreenContent(
        enabled, state, onBack ?: {}, onAction ?: {}, onFinishSetup ?: {}, onRetry ?: {}, onContinueAnonymously ?: {}, onTrySaving ?: {},
    )
    Column(Modifier.fillMaxSize()) {
        // The content places each child by a fixed offset from the top of the screen, so it is
        // laid out in a box; the column only lends it the ColumnScope it is written for.
        val column = this
        Box(Modifier.fillMaxSize()) { content(column) }
    }
}

/** The panel of the media picker. */
@Composable
fun MediaSheet(content: @Composable () -> Unit) {
    Box(Modifier.fillMaxWidth().background(ColorTokens.surface, sheetShape).padding(16.dp)) { content() }
}

/** What the location step shows: the first request, a failed request, a picked city or the spinner. */
interface SurveyState

object LoadingState : SurveyState

/**
 * State of a photo cell. The cell draws by ordinal: 0 and 1 the add placeholder (AddDefault with the
 * accent outline), 2 the photo with its edit button, 3 a spinner, 4 the photo dimmed with a caption
 * (on moderation), 5 the photo faded, 6 nothing.
 */
enum class MediaLoadState { AddDefault, Add, Photo, Loading, Moderation, DropNone, Empty }

/** State of the round video preview: add (accent outline), placeholder, a video, or loading. */
enum class MediaType { Add, Placeholder, Video, Loading }
