/*
 * Packs several two-argument callbacks into one function class, selected by the integer kind. The
 * two constructor values and both call arguments are cast to whatever types that kind expects, so
 * a mismatched pairing fails with a ClassCastException when called. Kinds 0 to 5 handle slider
 * drags, survey answers, prompt selection, profile-editor answers and text-list edits, and return
 * Unit. Any other kind measures a text chip and returns a pair of its line count and width.
 */
package app.feed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import app.editor.EditProfileViewModel
import app.editor.ProfileField
import app.editor.QuestionUi
import app.onboarding.OnboardingUiState
import app.onboarding.OnboardingViewModel
import app.onboarding.PromptComparator
import app.ui.components.TextChip
import kotlinx.coroutines.flow.update
import ru.valrarel.app.core.network.model.SurveyQuestionDto
import ru.valrarel.app.core.network.model.SurveyStepDto
import ru.valrarel.app.core.network.model.answerOptions
import ru.valrarel.app.core.network.model.isMultiChoice

@Suppress("UNCHECKED_CAST")
class SurveyCallbackLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * Builds the chip-measuring variant: kind 6 falls to the else branch, with the density first
     * and the measurer second.
     */
    constructor(measurer: TextMeasurer, density: Density) : this(6, density, measurer)

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val change = p1 as PointerInputChange
            val x = with(first as Density) { change.position.x.toDp().value }
            // Maps the drag position onto the slider track as a 0..1 fraction.
            val ratio = ((x + 15 - 35) / 320).coerceIn(0f, 1f)
            (second as (Float) -> Unit).invoke(ratio)
            Unit
        }
        1 -> {
            // An out-of-range question or option index makes the call do nothing. This kind always
            // passes true for both trailing flags of onAnswer.
            val question = (first as SurveyStepDto).questions.getOrNull(p1 as Int)
            if (question != null) {
                val option = question.answerOptions().getOrNull(p2 as Int)
                if (option != null) {
                    (second as OnboardingViewModel).onAnswer(question.id, option.id, true, true)
                }
            }
            Unit
        }
        2 -> {
            val index = p1 as Int
            val optionIndex = p2 as Int
            val question = (first as ArrayList<SurveyQuestionDto>).getOrNull(index)
            if (question != null) {
                val option = question.answerOptions().getOrNull(optionIndex)
                if (option != null) {
                    val multiChoice = question.isMultiChoice()
                    // Auto-advance is false only when the component type is "slider". A null
                    // component counts as not being a slider.
                    val autoAdvance = question.answerComponent?.type != "slider"
                    (second as OnboardingViewModel).onAnswer(
                        question.id,
                        option.id,
                        multiChoice,
                        autoAdvance,
                    )
                }
            }
            Unit
        }
        3 -> {
            val category = (first as OnboardingUiState).promptCategories.getOrNull(p1 as Int)
            if (category != null) {
                val prompts = category.prompts
                if (prompts != null) {
                    // p2 indexes the prompts after sorting with PromptComparator(0), so it must
                    // come from a list shown in that same order. The state update collapses the
                    // category and records the chosen prompt.
                    val prompt = prompts.sortedWith(PromptComparator(0)).getOrNull(p2 as Int)
                    if (prompt != null) {
                        (second as OnboardingViewModel).uiState.update { state ->
                            state.copy(
                                expandedCategory = null,
                                selectedPromptId = prompt.id,
                                selectedPromptText = prompt.text,
                            )
                        }
                    }
                }
            }
            Unit
        }
        4 -> {
            val question = (first as ArrayList<QuestionUi>).getOrNull(p1 as Int)
            if (question != null) {
                val option = question.options.getOrNull(p2 as Int)
                if (option != null) {
                    (second as EditProfileViewModel).onAnswer(question.question.id, option.id)
                }
            }
            Unit
        }
        5 -> {
            val index = p1 as Int
            val newValue = p2 as String
            // Only Bio values are cut to 2000 characters; a 2500-character bio keeps its first
            // 2000. Other fields, and a null field, pass through unchanged.
            val sanitized = if (first as ProfileField? == ProfileField.Bio) newValue.take(2000) else newValue
            val target = second as MutableState<List<String>>
            val values = target.value.toMutableList()
            // index must lie within the list, or set throws. A fresh list is assigned because
            // changing the held list in place would not notify the state.
            values.set(index, sanitized)
            target.value = values
            Unit
        }
        else -> {
            val chip = p1 as TextChip
            val width = p2 as Dp
            val density = first as Density
            // The width limit is rounded to pixels, and text wraps at that limit.
            val layout = (second as TextMeasurer).measure(
                AnnotatedString(chip.text),
                style = chip.style,
                constraints = Constraints(maxWidth = with(density) { width.roundToPx() }),
            )
            // The reported width is the laid-out width, which can be narrower than the limit.
            val measuredWidth = with(density) { layout.size.width.toDp() }
            Pair(layout.lineCount, measuredWidth)
        }
    }
}
