package screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.render.ButtonState
import app.render.ProgressStep
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.components.Chip
import app.ui.components.ChipStyle
import app.ui.components.ComponentShapes
import app.ui.components.SkeletonBlock
import app.ui.text.drawMultilineText
import C0.call
import ru.valrarel.app.R

// The models of the matching survey screens that app.feed.MatchingScreenLambda draws (kinds 1 to
// 3), in the shape that code reads them, with their items. Sizes and offsets are dp as numbers.

/** Kind 1: chips to pick per category, a bottom button and the top bar. */
data class CategoriesState(
    val title: String, val titleSize: Int, val subtitle: String, val subtitleSize: Int,
    val sections: List<Section>, val buttonTextRes: Int, val buttonEnabled: ButtonState,
    val topBarTitle: String?, val topBarIcon: Int?, val isScrollable: Boolean, val topPadding: Float, val bottomBarTop: Float,
    val showProgress: Boolean, val hasBackground: Boolean,
)

data class Section(val title: String, val chips: List<ChipItem>, val horizontalSpacing: Float, val verticalSpacing: Float, val bottomPadding: Float)

data class ChipItem(val label: String, val isSelected: Boolean, val count: Int?, val onClick: (() -> Unit)?, val enabled: Boolean)

/** Kind 2: the answers given, by group, with a button and a chip row to filter them. */
data class AnswersState(
    val title: String?, val headerOffset: Float, val isLoading: Boolean, val placeholders: List<Any?>,
    val groups: List<AnswerGroup>, val groupsOffset: Float, val isScrolled: Boolean, val showButton: Boolean, val buttonOffset: Float,
    val buttonText: String, val buttonIcon: Int?, val progress: List<ProgressStep>, val chips: List<ChipItem>, val chipsOffset: Float,
)

data class AnswerGroup(val title: String?, val options: List<AnswerOption>)

data class AnswerOption(val text: String, val isSelected: Boolean)

/** Kind 3: a questionnaire page, each question answered on a scale or by choice. */
data class QuestionnaireState(
    val title: String, val titleSize: Int, val subtitle: String?, val subtitleSize: Int, val questions: List<Question>,
    val isLoading: Boolean, val topPadding: Float, val bottomBarTop: Float, val progress: List<ProgressStep>,
    val hasBackground: Boolean, val showHint: Boolean, val buttonEnabled: ButtonState, val imageUrl: String?,
) {
    fun questions() = questions
}

data class Question(val title: String, val titleSize: Int, val hint: String?, val isRequired: Boolean, val answers: Answers, val bottomPadding: Float)

sealed interface Answers

data class ScaleAnswers(val min: Int, val max: Int, val value: Int?) : Answers

data class ChoiceAnswers(val options: List<ChoiceOption>, val isVertical: Boolean, val isFlow: Boolean) : Answers

data class ChoiceOption(val text: String, val isSelected: Boolean, val iconRes: Int?)

object TopBarDefaults {
    const val height = 44f
}

/** The click on option [option] of group (or question) [group]. */
class OptionClick(private val onClick: (Int, Int) -> Unit, private val group: Int, private val option: Int, @Suppress("UNUSED_PARAMETER") variant: Int) : () -> Unit {
    override fun invoke() = onClick(group, option)
}

/** The chips of a category [Section] (variant 0) or of a flowing [ChoiceAnswers] (variant 1) in a FlowRow. */
@OptIn(ExperimentalLayoutApi::class)
class ChipsContent(private val source: Any, private val onClick: ((Int, Int) -> Unit)?, private val index: Int, private val variant: Int) :
    (FlowRowScope, Composer, Int) -> Unit {
    override fun invoke(scope: FlowRowScope, composer: Composer, changed: Int) = composer.call(changed) {
        if (variant == 0) {
            (source as Section).chips.forEach { OptionChip(it.label, it.isSelected, it.count, it.onClick, it.enabled) }
        } else {
            (source as ChoiceAnswers).options.forEachIndexed { i, option ->
                OptionChip(option.text, option.isSelected, null, onClick?.let { OptionClick(it, index, i, 1) }, true)
            }
        }
    }
}

/** A chip to pick, with the number of answers after its [label] when [count] is known. */
@Composable
fun OptionChip(label: String, selected: Boolean, count: Int?, onClick: (() -> Unit)?, enabled: Boolean) = Chip(
    if (count != null) "$label · $count" else label,
    style = if (!enabled) ChipStyle.Disabled else if (selected) ChipStyle.Selected else ChipStyle.Default,
    onClick = if (enabled) onClick else null,
)

/** An answer to pick in a list: the radio mark, an optional icon and the [text]. */
@Composable
fun OptionRow(text: String, selected: Boolean, modifier: Modifier, iconRes: Int?, onClick: (() -> Unit)?) {
    Row(
        modifier.clickable(enabled = onClick != null) { onClick?.invoke() }.padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(painterResource(if (selected) R.drawable.ic_radio_checked else R.drawable.ic_radio_unchecked), null, Modifier.size(24.dp))
        iconRes?.let { Image(painterResource(it), null, Modifier.size(24.dp)) }
        drawMultilineText(text, Typography.body, ColorTokens.textPrimary, 20f)
    }
}

/** A scale answer: one chip per step from min to max, the chosen one selected. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ScaleRow(scale: ScaleAnswers, onValueChange: ((Any?) -> Unit)?) {
    FlowRow(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        (scale.min..scale.max).forEach { step ->
            OptionChip(step.toString(), step == scale.value, null, onValueChange?.let { { it(step) } }, true)
        }
    }
}

/** The items of the answers screen. */
object AnswerItems {
    val placeholderShape = ComponentShapes.skeleton

    /** A grey row while the answers load. */
    @Suppress("UNUSED_PARAMETER")
    fun placeholder(index: Int, composer: Composer) = composer.call { SkeletonBlock(Modifier.fillMaxWidth().height(56.dp), placeholderShape) }

    @Suppress("UNUSED_PARAMETER")
    fun option(option: AnswerOption, onClick: (() -> Unit)?, composer: Composer, changed: Int) =
        composer.call { OptionRow(option.text, option.isSelected, Modifier.fillMaxWidth(), null, onClick) }
}
