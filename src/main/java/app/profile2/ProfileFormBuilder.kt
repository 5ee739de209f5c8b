/*
 * Turns a ProfileEditUiState into a PlEditState for the profile edit screen, working out dp sizes
 * up front by measuring text. buildForm is composable: it gets one text measurer and the current
 * density, then hands both to fieldRow, measureChip and lineCount, which size rows, chips and
 * prompt cards from measured widths or line counts. selectedAnswerText finds the chosen options of
 * a question by looking up ui.answers under the question id. Questions split by step: step 9
 * supplies interest chips, and lower steps become grouped answer cards. The callbacks are only
 * wired into the returned items and are not called while building.
 */
package app.profile2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.rememberTextMeasurer as rememberPlaybackState
import app.profile2.EditFlatQuestion as ProfileQuestion
import app.profile2.PlEditAnswerCard as EditAnswerCard
import app.profile2.PlEditChip as EditChip
import app.profile2.PlEditChipGroup as ChipGroup
import app.profile2.PlEditPromptCard as PromptCard
import app.profile2.PlEditRow as FieldRow
import app.profile2.PlEditSub as EditSub
import app.profile2.PlEditTaps as EditCallbacks
import app.render.PlSheetButton as ChipButton
import app.render.PlSystemSheet
import app.theme.Typography as ProfileTypography
import app.ui.components.ChipStyle

/**
 * Builds the profile edit screen state from the questionnaire UI state, measuring text
 * to size rows, prompt cards and chips.
 */
internal object ProfileFormBuilder {
    /**
     * Wrap width used when counting lines for field-row values.
     */
    val ROW_WIDTH = 358.dp
    val ROW_LINE_HEIGHT = 18.dp
    /**
     * Prompt questions use the same line height as field rows.
     */
    val PROMPT_QUESTION_LINE_HEIGHT = ROW_LINE_HEIGHT
    val PROMPT_ANSWER_LINE_HEIGHT = 24.dp
    val SUB_LINE_HEIGHT = 20.dp

    /** Builds the whole edit screen state: photos, field rows, prompts, answers and the dialog. */
    @Composable
    fun buildForm(
        ui: ProfileEditUiState,
        callbacks: EditCallbacks,
        showDeleteBlockedDialog: Boolean,
        onDialogDismiss: () -> Unit,
        onAnswer: (ProfileQuestion) -> Unit,
        onPromptAction: () -> Unit,
        onRow: (ProfileField) -> Unit,
    ): PlEditState {
        // One measurer and density are shared by every helper call below, so all sizes come from
        // the same measurement context.
        val playback = rememberPlaybackState()
        val density = LocalDensity.current

        // Only non-blank name parts count; an em dash stands for an empty one.
        val filledName = listOf(ui.firstName, ui.lastName).filter { !it.isBlank() && it != "—" }
        // When neither part survives the filter, this is empty and the name row falls back to its
        // add hint.
        val nameDisplay = filledName.joinToString(" ")
        val completionLabel = "${ui.surveyPct}% заполнено"
        // Clamped for the progress bar; a surveyPct of 130 gives 1.0 and -5 gives 0.0.
        val completionFraction = (ui.surveyPct / 100f).coerceIn(0f, 1f)

        // Only an explicit false marks a photo as moderating; a null isModerated does not.
        val mediaTiles = ui.photos.map { photo ->
            PlEditPhoto(url = photo.getPhotoUrlWithFallback(), moderating = photo.isModerated == false)
        }
        // The moderation check comes first, so a single photo still under moderation shows the
        // moderation text, not the minimum-one-photo text.
        val placeholder = when {
            ui.photos.any { it.isModerated == false } -> "Новые фото проходят проверку"
            ui.photos.size == 1 -> "1 фото — минимум"
            else -> "Зажми фото, чтобы перетащить"
        }
        // The photo bonus footer shows for 0 to 5 photos; at 6 or more it is null.
        val mediaFooter: String? = if (ui.photos.size < 6) "+ 4%" else null
        val subTabs = emptyList<ChipGroup>()

        // Rows keep this fixed order; every row gets the empty subTabs list unless it builds its
        // own chip groups.
        val essentialRows = listOf(
            fieldRow(playback, density, onRow, ProfileField.Name, "Имя и фамилия", nameDisplay, "2%", subTabs),
            fieldRow(playback, density, onRow, ProfileField.Job, "Должность", ui.job, "2%", subTabs),
            fieldRow(playback, density, onRow, ProfileField.Bio, "О себе", ui.bio, "5%", subTabs),
            fieldRow(
                playback, density, onRow, ProfileField.Height, "Рост",
                ui.height.takeUnless { it.isBlank() }?.let { "$it см" } ?: "",
                "2%",
                subTabs,
            ),
            fieldRow(
                playback, density, onRow, ProfileField.Interests, "Интересы", "", "5%",
                run {
                    // Interest chips come from step-9 questions: each option whose id is in that
                    // question's answers becomes a chip, and a question without answers adds none.
                    val chips = ui.questions
                        .filter { it.step == 9 }
                        .flatMap { question ->
                            question.options.filter { option ->
                                ui.answers[question.question.id].orEmpty().contains(option.id)
                            }
                        }
                        .map { measureChip(playback, density, it.name, ChipStyle.Default) }
                    // Returning the empty list when nothing is selected leaves the row unfilled,
                    // so fieldRow shows its add hint with the 5% bonus.
                    if (chips.isEmpty()) subTabs else listOf(ChipGroup(chips = chips))
                },
            ),
            fieldRow(
                playback, density, onRow, ProfileField.Flags, "Флаги", "", "5%",
                buildList {
                    // A group is added only when it has flags; with no red or green flags the list
                    // stays empty and the row counts as unfilled.
                    if (ui.redFlags.isNotEmpty()) {
                        add(
                            ChipGroup(
                                title = "🚩 Недопустимо",
                                chips = ui.redFlags.map {
                                    // Red flags use the dark style, green flags the light one.
                                    measureChip(playback, density, it, ChipStyle.DarkNonInteractive)
                                },
                            )
                        )
                    }
                    if (ui.greenFlags.isNotEmpty()) {
                        add(
                            ChipGroup(
                                title = "💚 Обожаю",
                                chips = ui.greenFlags.map {
                                    measureChip(playback, density, it, ChipStyle.LightNonInteractive)
                                },
                            )
                        )
                    }
                },
            ),
        )
        // Card heights are line height times measured lines: questions wrap at 342dp and answers
        // at 326dp, so an answer of 3 lines is 72dp tall. The hint appears only with fewer than 3
        // answers, no load in progress and no error.
        val prompts = PlEditPrompts(
            prompts = ui.promptAnswers.map { pr ->
                PromptCard(
                    question = pr.promptTitle.orEmpty(),
                    answer = pr.value,
                    questionHeight = PROMPT_QUESTION_LINE_HEIGHT *
                        lineCount(playback, density, pr.promptTitle.orEmpty(), ProfileTypography.body, 342.dp),
                    answerHeight = PROMPT_ANSWER_LINE_HEIGHT *
                        lineCount(playback, density, pr.value, ProfileTypography.promptAnswer, 326.dp),
                )
            },
            hint = if (ui.promptAnswers.size < 3 && !ui.promptsLoading && ui.promptsError == null) {
                "Добавь открывашку + 2%"
            } else null,
            creating = ui.promptsLoading,
            retryLabel = if (ui.promptsError != null) "Попробовать снова" else null,
            onPromptClick = onPromptAction,
            onAnswerClick = run {
                // remember keyed on onRow keeps the same lambda across recompositions until onRow
                // changes.
                val stableOnRow = remember(onRow) { { onRow(ProfileField.Prompts) } }
                stableOnRow
            },
        )

        // Questions below step 9 are grouped by step and sorted by ascending step; the first
        // question of each group heads a card and the rest become its sub rows.
        val answers = ui.questions
            .filter { it.step < 9 }
            .groupBy { it.step }
            .entries
            .sortedBy { it.key }
            .mapNotNull { (_, flatList) ->
                val first = flatList.firstOrNull() ?: return@mapNotNull null
                // A header with no selected options shows the not-specified label.
                val headerAnswer = selectedAnswerText(ui, first)
                val normalizedHeader = if (headerAnswer.isBlank()) "Не указано" else headerAnswer
                val measuredHeader = rememberPlaybackState()
                // Header width is the measured text width plus 32dp of padding.
                val headerWidth = with(LocalDensity.current) {
                    measuredHeader.measure(
                        AnnotatedString(normalizedHeader),
                        ProfileTypography.body,
                    ).size.width.toDp()
                } + 32.dp
                // Sub-row height is 20dp per title line at 326dp plus 4dp, so a two-line title
                // gives 44dp; a blank answer becomes null.
                val sub = flatList.drop(1).map { option ->
                    val optionHeight = SUB_LINE_HEIGHT * lineCount(
                        playback,
                        density,
                        option.question.title,
                        ProfileTypography.questionTitle,
                        326.dp,
                    ) + 4.dp
                    EditSub(
                        heightDp = optionHeight,
                        question = option.question.title,
                        answer = selectedAnswerText(ui, option)
                            .takeUnless { it.isBlank() },
                    )
                }
                // The sub callback is remembered per first question and passes that question to
                // onAnswer.
                EditAnswerCard(
                    title = first.question.title,
                    answer = normalizedHeader,
                    answerWidth = headerWidth,
                    subRows = sub,
                    onSub = remember(first) { { onAnswer(first) } },
                )
            }

        // The bottom button runs the preview callback from callbacks.
        val navigation = PlEditButton(onClick = callbacks.onPreview)
        // The sheet exists only while showDeleteBlockedDialog is true, and its single button
        // dismisses it through onDialogDismiss.
        val dialogs = if (showDeleteBlockedDialog) {
            PlSystemSheet(
                y = 500.dp,
                height = 310.dp,
                title = "Нельзя удалить фото",
                icon = 2131231062,
                text = "1 фото — минимум. Загрузи новую фотографию, чтобы удалить эту",
                buttons = listOf(ChipButton(text = "Понятно", secondary = false, onClick = onDialogDismiss)),
            )
        } else null

        return PlEditState(
            progress = completionLabel,
            progressPart = completionFraction,
            videoUrl = ui.videoUrl,
            videoUploading = ui.isUploadingVideo,
            photos = mediaTiles,
            photoBonus = mediaFooter,
            hint = placeholder,
            rows = essentialRows,
            prompts = prompts,
            answers = answers,
            button = navigation,
            sheet = dialogs,
        )
    }

    /** Builds a field row; an empty field shows an add hint with its bonus percentage. */
    fun fieldRow(
        playback: TextMeasurer,
        density: Density,
        onClick: (ProfileField) -> Unit,
        field: ProfileField,
        s: String,
        s2: String,
        s3: String,
        list: List<ChipGroup>,
    ): FieldRow {
        // A row counts as filled if its value is non-blank or it has chip groups, so a chip-only
        // row with an empty value still counts as filled.
        val isFilled = !s2.isBlank() || list.isNotEmpty()
        val desc = if (!isFilled) "Добавь ответ + $s3" else s2
        // The icon switches between two drawable ids depending on whether the row is filled.
        val icon = 2131230959.takeIf { isFilled }
            ?: 2131231002
        // The height uses the shown text, which is the hint when the row is unfilled, wrapped at
        // ROW_WIDTH; two lines give 36dp.
        val height = ROW_LINE_HEIGHT * lineCount(playback, density, desc, ProfileTypography.body, ROW_WIDTH)
        return FieldRow(
            title = s,
            value = desc,
            icon = icon,
            heightDp = height,
            chips = list,
            onClick = { onClick(field) },
        )
    }

    /** Builds a chip sized to its text width plus padding. */
    fun measureChip(
        playback: TextMeasurer,
        density: Density,
        s: String,
        style: ChipStyle,
    ): EditChip {
        // Width is the measured body-text width plus 40dp, so text 60dp wide yields a 100dp chip.
        val width = with(density) {
            playback.measure(AnnotatedString(s), ProfileTypography.body).size.width.toDp()
        } + 40.dp
        return EditChip(s, width, style)
    }

    /** Joins the texts of the options selected for a question. */
    fun selectedAnswerText(
        ui: ProfileEditUiState,
        p: ProfileQuestion,
    ): String {
        // Options keep their order in the question, not the order of the stored answer ids; a
        // question with no answers matches nothing.
        val texts = p.options.filter { option ->
            ui.answers[p.question.id].orEmpty().contains(option.id)
        }
        // Nothing selected yields an empty string, which callers treat as blank.
        return texts.joinToString(", ") { it.name }
    }

    /** Counts the lines a text takes at the given width; an empty text counts as one line. */
    fun lineCount(
        playback: TextMeasurer,
        density: Density,
        s: String,
        k: TextStyle,
        maxWidth: Dp,
    ): Int {
        // Empty text short-circuits to 1 so derived heights never drop to zero; whitespace-only
        // text is still measured.
        if (s.length == 0) return 1
        // Only the max width is constrained, so the text wraps at that width and the resulting
        // line count drives the height.
        return playback.measure(
            text = AnnotatedString(s),
            style = k,
            constraints = Constraints(
                maxWidth = with(density) { maxWidth.roundToPx() },
            ),
        ).lineCount
    }
}
