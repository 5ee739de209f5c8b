/*
 * Lays out the prompt-selection step as a vertically scrollable box. It derives a scroll range
 * from the available space and keeps the position in the shared scrollOffset. It then turns the
 * onboarding UI state into a PromptsState and hands that, with view-model callbacks, to
 * PromptsBoxContentBody.
 */
package app.onboarding

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.render.ButtonStyle
import app.render.adaptiveDp
import ru.valrarel.app.R

class PromptsBoxContent(
    private val reservedWidth: Float,
    private val density: Density,
    private val scrollOffset: MutableFloatState,
    private val uiState: OnboardingUiState,
    private val viewModel: OnboardingViewModel,
) {

    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // The scroll range is reservedWidth in dp minus the box's max height, floored at zero and
        // converted to pixels; for example, 900 minus 700dp at density 2 gives 400px.
        val secWidth = scope.maxHeight
        val rawScrollWidth = reservedWidth.dp - secWidth
        val scrollWidth = rawScrollWidth.coerceAtLeast(0.dp)
        val contentHeight = with(density) { scrollWidth.toPx() }

        // Moves the offset by the drag delta within [0, contentHeight] and reports the consumed part
        val consumeScrollDelta = remember(contentHeight) {
            { delta: Float ->
                val previous = scrollOffset.floatValue
                // The lambda is remembered per contentHeight, so the clamp always uses the current
                // range. Example: with range 400, offset 390 and delta -50, next is 400, so only
                // -10 is reported as consumed.
                val next = (previous - delta).coerceIn(0f, contentHeight)
                scrollOffset.floatValue = next
                previous - next
            }
        }
        val scrollState = rememberScrollableState(consumeScrollDelta)

        Box(modifier = Modifier.fillMaxSize().scrollable(scrollState, Orientation.Vertical)) {
            // The offset is stored in pixels but passed down in dp.
            val offsetDp = with(density) { scrollOffset.floatValue.toDp() }
            val height = adaptiveDp(738)
            val moreLabel = stringResource(R.string.more)
            // The main button keeps the Secondary style until at least one prompt is selected.
            val mainButtonStyle =
                if (uiState.selectedPrompts.isEmpty()) ButtonStyle.Secondary else ButtonStyle.Main
            val selected = uiState.selectedPrompts.map { it as PromptItem }
            // Each category becomes a section whose prompts are ordered by PromptsComparator(1)
            // and wrapped as PromptItem with max 80.
            val sections = uiState.promptCategories.map { dto ->
                PromptSection(
                    title = dto.title,
                    items = dto.prompts.sortedWith(PromptsComparator(1)).map { promptDto ->
                        PromptItem(text = promptDto.text, max = 80)
                    }
                )
            }

            // Toggling passes along the uiState this content was built from, while continue and
            // back go straight to the view model.
            PromptsBoxContentBody(
                PromptsState(
                    330.dp,
                    height,
                    moreLabel,
                    mainButtonStyle,
                    sections,
                    selected,
                    offsetDp
                ),
                { section, prompt -> viewModel.togglePrompt(uiState, section, prompt) },
                viewModel::continueFromPrompts,
                viewModel::prevQuestion
            )
        }
    }
}
