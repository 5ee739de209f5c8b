/*
 * Renders two Compose screens of the profile editor. Both read a ProfileEditUiState and send every
 * change to the ProfileEditViewModel, so nothing here holds its own state. The prompt editor has
 * two steps: it lists catalogue questions until a prompt id is set, then shows that question with
 * an answer field. The survey screen shows the question at state.questionIndex, highlights the
 * chosen options and moves on through a shared action. Both screens show state.promptsError above
 * their buttons.
 */
package app.profile2

import app.onboarding.SurveyStepAction
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.delegate.infoCard
import app.ui.components.AppTextField
import app.ui.components.AppButton as PrimaryButton
import app.render.ButtonState
import app.theme.ColorTokens
import app.theme.Typography

/**
 * Fixed, ordered list of seven option labels.
 */
val firstChoiceSet = listOf(
    "Честность", "Юмор", "Эмпатия", "Амбиции", "Верность", "Любопытство", "Забота"
)
/**
 * Second fixed, ordered list of seven option labels.
 */
val secondChoiceSet = listOf(
    "Грубость", "Ложь", "Ревность", "Пассивность", "Нарциссизм", "Контроль", "Неуважение"
)

// ─── Prompt editor ───────────────────────────────────────────────────────────

@Composable
internal fun renderPromptEditor(
    state: ProfileEditUiState,
    viewModel: ProfileEditViewModel
) {
    // Once a prompt is chosen the editor switches from the catalogue to the answer step
    val isEdit = !state.editingPromptId.isNullOrBlank()
    // A slot of zero or more means an existing answer slot is being edited, and a negative slot
    // means a new prompt. The title below depends only on this value, while the subtitle depends
    // only on isEdit.
    val slot = state.editingPromptSlot

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorTokens.background)
            .statusBarsPadding()
    ) {
        infoCard(
            title = if (slot >= 0) "Изменить открывашку" else "Новая открывашка",
            subtitle = if (isEdit) "Шаг 2 · твой ответ" else "Шаг 1 · выбери вопрос",
            onBack = viewModel::cancelPromptPick
        )

        // weight(1f) lets this scrolling column take the height left below the header card. The
        // action buttons sit inside it and scroll with the content.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
        ) {
            if (!isEdit) {
                Text(
                    "Выбери один вопрос из каталога",
                    color = ColorTokens.textPrimary,
                    style = Typography.title
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    "Потом напишешь короткий ответ — он появится в анкете",
                    color = ColorTokens.textSecondary,
                    style = Typography.caption
                )
                Spacer(Modifier.height(12.dp))
                // Prompts answered in other slots can't be picked again
                val usedIds = state.promptAnswers
                    .filterIndexed { index, _ -> index != slot }
                    .mapNotNull { it.promptId }.toSet()
                // Categories appear in the order the state lists them. Prompts inside each
                // category are sorted by their order field, and sortedBy keeps the source order
                // when two values are equal.
                for (cat in state.promptCategories) {
                    Text(
                        cat.name,
                        modifier = Modifier.padding(top = 10.dp, bottom = 6.dp),
                        color = ColorTokens.textSecondary,
                        style = Typography.caption
                    )
                    for (item in cat.prompts.sortedBy { it.order }) {
                        // When slot is 2, the prompt already stored at index 2 is left out of
                        // usedIds, so the question being replaced can still be picked. A used item
                        // is dimmed and gets no clickable modifier, so tapping it does nothing.
                        val used = usedIds.contains(item.id)
                        Text(
                            item.title,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 6.dp)
                                .clip(RoundedCornerShape(12.dp))
                                .background(
                                    if (used) ColorTokens.surface.copy(alpha = 0.5f) else ColorTokens.surface
                                )
                                .then(if (!used) Modifier.clickable { viewModel.pickPrompt(item) } else Modifier)
                                .padding(14.dp),
                            color = if (used) ColorTokens.textSecondary else ColorTokens.textPrimary,
                            style = Typography.body
                        )
                    }
                }
            } else {
                // Step 2 repeats the chosen question in an accent-bordered card. If its title is
                // blank, a fixed fallback label is shown instead.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp))
                        .background(ColorTokens.accent.copy(alpha = 0.1f))
                        .border(1.dp, ColorTokens.accent.copy(alpha = 0.35f), RoundedCornerShape(16.dp))
                        .padding(14.dp)
                ) {
                    Text("Вопрос", color = ColorTokens.accent, style = Typography.caption)
                    Spacer(Modifier.height(4.dp))
                    Text(
                        state.editingPromptTitle.ifBlank { "Открывашка" },
                        color = ColorTokens.textPrimary,
                        style = Typography.body
                    )
                }
                Spacer(Modifier.height(12.dp))
                // The field shows only the value held in state. Each keystroke goes through
                // setEditingPromptValue and comes back on the next recomposition.
                AppTextField(
                    value = state.editingPromptValue,
                    onValueChange = viewModel::setEditingPromptValue,
                    label = "Твой ответ",
                    placeholder = "Коротко, до 120 символов — это icebreaker",
                    singleLine = false
                )
                // The counter shows the raw length of the state value, spaces included. A
                // 45-character answer reads "45 / 120". This line only displays the count.
                Text(
                    "${state.editingPromptValue.length} / 120",
                    modifier = Modifier
                        .align(Alignment.End)
                        .padding(top = 4.dp),
                    color = ColorTokens.textSecondary,
                    style = Typography.caption
                )
            }

            // The same error text is shown in both steps, just above the buttons.
            state.promptsError?.let {
                Spacer(Modifier.height(12.dp))
                Text(it, color = ColorTokens.error, style = Typography.bodySmall)
            }

            Spacer(Modifier.height(20.dp))
            if (isEdit) {
                // Saving is enabled only when the answer has non-whitespace text. An answer of
                // three spaces counts as blank and keeps the button disabled.
                PrimaryButton(
                    text = "Сохранить открывашку",
                    state = if (state.editingPromptValue.isNotBlank()) ButtonState.Default else ButtonState.Disabled,
                    onClick = SurveyStepAction(viewModel, 26)
                )
                Spacer(Modifier.height(8.dp))
                // Only offered in step 2, where it lets the user return to the catalogue without
                // leaving the editor.
                TextButton(
                    onClick = { viewModel.changePromptQuestion() },
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text("Выбрать другой вопрос")
                }
            }
            // Shown in both steps. It calls the same view-model method as the header's back arrow.
            TextButton(
                onClick = viewModel::cancelPromptPick,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text("Отмена")
            }
            Spacer(Modifier.height(24.dp))
        }
    }
}

// ─── Survey question ─────────────────────────────────────────────────────────

@Composable
internal fun renderSurveyQuestion(
    state: ProfileEditUiState,
    viewModel: ProfileEditViewModel
) {
    // If questionIndex is out of range, for example when the question list is empty, the function
    // returns before emitting any layout, so the screen is blank.
    val q = state.questions.getOrNull(state.questionIndex) ?: return
    val dto = q.question
    // Selected option ids for this question. A question with no entry yet counts as none chosen:
    // no option is highlighted and the counter shows 0.
    val current = state.answers[dto.id] ?: emptyList()
    val multiSelect = q.multiSelect

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorTokens.background)
            .statusBarsPadding()
            .padding(horizontal = 16.dp)
    ) {
        // questionIndex is zero-based, so index 0 of 5 questions reads "1 / 5". A marker is
        // appended for multi-select questions.
        val subtitle = buildString {
            append("${state.questionIndex + 1} / ${state.questions.size}")
            if (multiSelect) append(" · несколько")
        }

        infoCard(
            title = "Анкета",
            subtitle = subtitle,
            onBack = SurveyStepAction(viewModel, 28)
        )

        Text(q.stepTitle, color = ColorTokens.accent, style = Typography.title)
        Spacer(Modifier.height(8.dp))
        Text(dto.title, color = ColorTokens.textPrimary, style = Typography.headline)

        if (multiSelect) {
            Spacer(Modifier.height(6.dp))
            Text(
                "Можно выбрать несколько · ${current.size} выбрано",
                color = ColorTokens.textSecondary,
                style = Typography.caption
            )
        }

        Spacer(Modifier.height(16.dp))
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Options keep the order given by the question. A chosen option swaps background and
            // text colours. Each tap passes the question and option ids to toggleAnswer, and the
            // view model decides between single and multiple selection.
            for (opt in q.options) {
                val chosen = current.contains(opt.id)
                Text(
                    opt.name,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .background(if (chosen) ColorTokens.textPrimary else ColorTokens.surface)
                        .clickable { viewModel.toggleAnswer(dto.id, opt.id) }
                        .padding(16.dp),
                    color = if (chosen) ColorTokens.background else ColorTokens.textPrimary,
                    style = Typography.body
                )
            }
        }

        state.promptsError?.let {
            Text(it, color = ColorTokens.error, style = Typography.bodySmall)
            Spacer(Modifier.height(8.dp))
        }

        // With a single question lastIndex is 0, so the first screen already shows the save label.
        // An index beyond the last is returned from earlier, at the getOrNull check.
        val isLast = state.questionIndex >= state.questions.lastIndex
        // The same action runs for both labels, so only the text shows whether this step saves or
        // advances.
        PrimaryButton(
            text = if (isLast) "Сохранить анкету" else "Далее",
            onClick = SurveyStepAction(viewModel, 29)
        )
        // This goes back to the form through backToForm, which is a different call from the action
        // behind the header's back arrow.
        TextButton(
            onClick = viewModel::backToForm,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text("Назад")
        }
        Spacer(Modifier.height(16.dp))
    }
}
