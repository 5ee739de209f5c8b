/*
 * Runs the onboarding flow. OnboardingScreen gets the view model, collects its state flow and
 * draws the one step composable that matches state.phase. Each step turns that state into UI and
 * binds its controls to view-model methods through remembered handler objects:
 * ScreenActionHandler, built by action() for no-argument methods and by input() (a MultiFunction)
 * for String setters, plus SurveyStepAction. The flags, prompts and city steps also write straight
 * into viewModel.state with update(). The city search keeps its query, results and running job as
 * local state in CityPickStep and restarts loading through relaunchJob.
 */
package app.onboarding2

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.coroutines.context.MultiFunction
import app.di.AppContainer
import app.focus.ScreenActionHandler
import app.onboarding.AsyncState
import app.onboarding.CitySelected
import app.onboarding.ComposeComponents.IconHeader
import app.onboarding.FailedState
import app.onboarding.FirstRequestState

import app.onboarding.Loading
import app.onboarding.LoadingState
import app.onboarding.MediaItem
import app.onboarding.MediaLoadState
import app.onboarding.MediaType
import app.onboarding.OnboardingStep
import app.onboarding.OnboardingUiState
import app.onboarding.OnboardingViewModel
import app.onboarding.PhotoScreen
import app.onboarding.PhotoSheet
import app.onboarding.PhotosPickedHandler
import app.onboarding.PickerResultHandler
import app.onboarding.PlChipItem
import app.onboarding.PlFlagSheet
import app.onboarding.PlFlagsState
import app.onboarding.PlMediaState
import app.onboarding.PlPhotoCell
import app.onboarding.PlScreen
import app.onboarding.PlScreenContent
import app.onboarding.RequestState
import app.onboarding.SelectionHandler
import app.onboarding.SheetContentFunction
import app.onboarding.SurveyContentBuilder
import app.onboarding.SurveyStepAction
import app.onboarding.VideoItem
import app.onboarding.ViewModelFactory
import app.onboarding.loadCities
import app.render.ButtonState
import app.render.ButtonStyle
import app.render.CityPickerAction
import app.render.FieldKey
import app.render.Payload
import app.render.PlCityRow
import app.render.ProgressStep
import app.render.SpinnerSize
import app.render.adaptiveDp
import app.theme.ColorTokens
import app.theme.Typography
import app.ui.components.AppButton
import app.ui.components.Chip
import app.ui.components.ChipStyle
import app.ui.components.DecoratedTextField
import app.ui.components.StepIndicator
import app.ui.kit.LoadingIndicator
import app.ui.text.drawMultilineText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.valrarel.app.core.network.model.PromptAnswerPatch
import ru.valrarel.app.core.network.model.SetPositionRequest

/**
 * The onboarding of a new user: creates the [OnboardingViewModel] and shows the step of its phase.
 * System back goes one step back (ScreenActionHandler 21). When the profile is sent the session turns Authenticated and
 * the root shows the main screen.
 */
@Composable
fun OnboardingScreen(container: AppContainer) {
    // A factory is built on every recomposition, but viewModel() only uses it when its owner has
    // no OnboardingViewModel yet, so the same instance is kept across recompositions.
    val factory = ViewModelFactory(container.promptsApi, container.profileApi, container.sessionManager, container.preferences)
    val viewModel: OnboardingViewModel = viewModel(factory = factory)
    // Each emission of the state flow recomposes the screen, and a new phase swaps the whole step.
    val state by viewModel.state.collectAsState()
    // Remembered per view model so BackHandler is given the same handler on every recomposition.
    val onBack = remember(viewModel) { ScreenActionHandler(0, viewModel, OnboardingViewModel::class.java, "goBack", "goBack()V", 0, 21) }
    // The steps that have a step before them; elsewhere back leaves the app.
    val hasStepBefore = state.phase !in listOf(OnboardingStep.Loading, OnboardingStep.Error, OnboardingStep.Splash, OnboardingStep.Submitting, OnboardingStep.Done)
    // When disabled, this handler does not consume system back at all.
    BackHandler(enabled = hasStepBefore) { onBack() }
    when (state.phase) {
        OnboardingStep.Splash -> DraftListScreen(state, viewModel)
        OnboardingStep.Error -> ErrorStep(state, viewModel)
        OnboardingStep.Name -> NameStep(state, viewModel)
        OnboardingStep.Birthday -> BirthdayInput(state, viewModel)
        OnboardingStep.GenderHeight -> HeightPicker(state, viewModel)
        OnboardingStep.Location -> LocationStep(state, viewModel)
        // This step receives the container instead of the state, because the search reads through
        // the container and keeps its results locally.
        OnboardingStep.CityPicker -> CityPickStep(container, viewModel)
        OnboardingStep.SurveyQuestion -> SurveyStep(state, viewModel)
        OnboardingStep.Occupation -> OccupationStep(state, viewModel)
        OnboardingStep.Flags -> FlagsStep(state, viewModel)
        OnboardingStep.Prompts -> showPromptCategories(state, viewModel)
        OnboardingStep.AboutMe -> BioInput(state, viewModel)
        // Picking and cropping photos share one screen.
        OnboardingStep.PhotoPick, OnboardingStep.PhotoCrop -> PhotoSelection(state, viewModel)
        OnboardingStep.VideoPick -> VideoStep(state, viewModel)
        // Loading, Submitting and Done, and the parts no step leads to (Interests, OptionalPart).
        else -> SurveyProgress(state, viewModel)
    }
}

/** Cancels the running city search and starts [loadCities] for [query] (null: the whole list). */
internal fun relaunchJob(
    searchService: CoroutineScope,
    searchJob: MutableState<Job?>,
    searchApi: AppContainer,
    resultsState: MutableState<AsyncState>,
    cityItems: MutableState<Map<String, String>>,
    regionItems: MutableState<List<PlCityRow>>,
    selectionState: MutableState<List<PlCityRow>>,
    query: String?,
) {
    // Only one search job is tracked. The previous one is cancelled before the new one is launched
    // and stored.
    searchJob.value?.cancel()
    // The handle is stored so the next call can cancel it. loadCities writes its results into the
    // state holders passed in.
    searchJob.value = searchService.launch { loadCities(query, searchApi, cityItems, regionItems, selectionState, resultsState) }
}

/**
 * Wraps a no-argument, no-result view-model method, identified by its name and its "name()V"
 * signature, together with an id. Used for back, next and submit.
 */
private fun action(viewModel: OnboardingViewModel, name: String, id: Int) =
    ScreenActionHandler(0, viewModel, OnboardingViewModel::class.java, name, "$name()V", 0, id)

/**
 * Like action, but for a method that takes one String. Used for text fields.
 */
private fun input(viewModel: OnboardingViewModel, name: String, kind: Int) =
    MultiFunction(1, viewModel, OnboardingViewModel::class.java, name, "$name(Ljava/lang/String;)V", 0, kind)

/** The common frame of the simple steps: header, then the content in a centred column. */
@Composable
private fun StepFrame(progress: List<ProgressStep>, onBack: (() -> Unit)?, content: @Composable () -> Unit) {
    // systemBarsPadding keeps the header and content clear of the status and navigation bars.
    Column(Modifier.fillMaxSize().systemBarsPadding()) {
        // With a back callback, the header shows a back control next to the progress; without one
        // (the start and error steps), only the indicator is shown.
        if (onBack != null) IconHeader(progress, onBack) else StepIndicator(progress)
        // weight(1f) gives the column all the height left below the header. Inside it, long
        // content scrolls, and short content is centred vertically with 16.dp gaps.
        Column(
            Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) { content() }
    }
}

@Composable
private fun Title(title: String, subtitle: String?) {
    // The title is centred and full width; a null subtitle draws nothing under it.
    drawMultilineText(title, Typography.displayMedium, ColorTokens.onyx, 32f, Modifier.fillMaxWidth(), TextAlign.Center)
    if (subtitle != null) {
        drawMultilineText(subtitle, Typography.emphasis, ColorTokens.accent, 20f, Modifier.fillMaxWidth(), TextAlign.Center)
    }
}

@Composable
private fun ErrorLine(error: String?) {
    // Takes no space when there is no error.
    if (error != null) drawMultilineText(error, Typography.caption, ColorTokens.background, 18f, Modifier.fillMaxWidth(), TextAlign.Center)
}

/** The spinner while the survey loads or the profile is sent. */
@Composable
fun SurveyProgress(state: OnboardingUiState, viewModel: OnboardingViewModel) {
    // Shows a centred large spinner whatever the state holds.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        LoadingIndicator(ColorTokens.neutral100, Modifier, SpinnerSize.Large)
    }
}

/** The survey could not be loaded: the reason and a retry. */
@Composable
private fun ErrorStep(state: OnboardingUiState, viewModel: OnboardingViewModel) {
    val onRetry = remember(viewModel) { SurveyStepAction(viewModel, 9) }
    // Three empty progress segments, because no step has been completed yet.
    StepFrame(listOf(ProgressStep.Empty, ProgressStep.Empty, ProgressStep.Empty), null) {
        Title("Не получилось загрузить анкету", state.error)
        AppButton("Повторить", Modifier.fillMaxWidth(), onClick = onRetry)
    }
}

/** The start of the onboarding. */
@Composable
fun DraftListScreen(state: OnboardingUiState, viewModel: OnboardingViewModel) {
    // The start button is bound through SurveyStepAction with id 17.
    val onStart = remember(viewModel) { SurveyStepAction(viewModel, 17) }
    StepFrame(listOf(ProgressStep.Empty, ProgressStep.Empty, ProgressStep.Empty), null) {
        Title("Давай знакомиться", "Несколько шагов — и анкета готова")
        AppButton("Начать", Modifier.fillMaxWidth(), onClick = onStart)
    }
}

/**
 * An error takes priority over content. For example, ("", "Слишком коротко") gives Blocked, ("",
 * null) gives Start, and ("Аня", null) gives ActiveFilled.
 */
private fun fieldState(value: String, error: String?) = when {
    error != null -> CityPickerAction.Blocked
    value.isEmpty() -> CityPickerAction.Start
    else -> CityPickerAction.ActiveFilled
}

@Composable
fun NameStep(state: OnboardingUiState, viewModel: OnboardingViewModel) {
    val onBack = remember(viewModel) { action(viewModel, "goBack", 22) }
    // The field reports its new text through onTrailingIconClick, and each value is forwarded to
    // onNameChange.
    val onNameChange = remember(viewModel) { input(viewModel, "onNameChange", 10) }
    // One handler serves both the keyboard's Done and the button, so both submit the same way.
    val onNext = remember(viewModel) { SurveyStepAction(viewModel, 5) }
    StepFrame(listOf(ProgressStep.Quarter, ProgressStep.Empty, ProgressStep.Empty), { onBack() }) {
        Title("Как тебя зовут?", "Имя увидят в анкете")
        DecoratedTextField(
            label = "Имя",
            modifier = Modifier.fillMaxWidth(),
            fieldState = fieldState(state.firstName, state.error),
            value = state.firstName,
            supportingText = state.error,
            onTrailingIconClick = { onNameChange(it) },
            imeAction = ImeAction.Done,
            onImeAction = onNext,
            enabled = true,
        )
        AppButton("Далее", Modifier.fillMaxWidth(), onClick = onNext)
    }
}

/** DDMMYYYY digits as typed so far, with the dots of DD.MM.YYYY. */
private fun dotted(digits: String) = digits.mapIndexed { i, c -> if (i == 2 || i == 4) ".$c" else "$c" }.joinToString("")

@Composable
fun BirthdayInput(state: OnboardingUiState, viewModel: OnboardingViewModel) {
    val onBack = remember(viewModel) { action(viewModel, "goBack", 22) }
    val onBirthdayChange = remember(viewModel) { input(viewModel, "onBirthdayChange", 9) }
    val onNext = remember(viewModel) { action(viewModel, "submitBirthday", 24) }
    StepFrame(listOf(ProgressStep.Half, ProgressStep.Empty, ProgressStep.Empty), { onBack() }) {
        Title("Когда у тебя день рождения?", "Анкету можно заполнить с 18 лет")
        // The state keeps only raw digits. The field shows them dotted, while fieldState judges
        // the raw digits.
        DecoratedTextField(
            label = "Дата рождения",
            modifier = Modifier.fillMaxWidth(),
            fieldState = fieldState(state.birthday, state.error),
            value = dotted(state.birthday),
            prefix = "ДД.ММ.ГГГГ",
            supportingText = state.error,
            onTrailingIconClick = { onBirthdayChange(it) },
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done,
            onImeAction = { onNext() },
            enabled = true,
        )
        AppButton("Далее", Modifier.fillMaxWidth(), onClick = { onNext() })
    }
}

@Composable
fun HeightPicker(state: OnboardingUiState, viewModel: OnboardingViewModel) {
    val onBack = remember(viewModel) { action(viewModel, "goBack", 22) }
    val onGenderChange = remember(viewModel) { input(viewModel, "onGenderChange", 12) }
    val onHeightChange = remember(viewModel) { input(viewModel, "onHeightChange", 13) }
    val onNext = remember(viewModel) { action(viewModel, "submitHeight", 28) }
    StepFrame(listOf(ProgressStep.ThreeQuarters, ProgressStep.Empty, ProgressStep.Empty), { onBack() }) {
        Title("Пол и рост", null)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The chip values "male" and "female" are what reach onGenderChange. A chip is
            // selected when state.gender equals its value.
            listOf("male" to "Мужчина", "female" to "Женщина").forEach { (value, label) ->
                Chip(label, style = if (state.gender == value) ChipStyle.Selected else ChipStyle.Default, onClick = { onGenderChange(value) })
            }
        }
        DecoratedTextField(
            label = "Рост, см",
            modifier = Modifier.fillMaxWidth(),
            fieldState = fieldState(state.height, state.error),
            value = state.height,
            supportingText = state.error,
            onTrailingIconClick = { onHeightChange(it.filter(Char::isDigit).take(3)) },
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done,
            onImeAction = { onNext() },
            enabled = true,
        )
        AppButton("Далее", Modifier.fillMaxWidth(), onClick = { onNext() })
    }
}

/**
 * Where the user lives: the location permission (a granted one sends the position and opens the
 * survey), or a city picked by hand.
 */
@Composable
fun LocationStep(state: OnboardingUiState, viewModel: OnboardingViewModel) {
    val context = LocalContext.current
    // The launcher's callback, which receives the map of granted permissions.
    val onPermissions = remember(viewModel) { PickerResultHandler(0, context, viewModel) }
    val permissions = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), onPermissions)
    // The same request for fine and coarse location serves both the first ask and the retry.
    val askLocation = {
        permissions.launch(arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"))
    }
    val onPickCity = remember(viewModel) { SurveyStepAction(viewModel, 2) }
    val onBack = remember(viewModel) { action(viewModel, "goBack", 22) }
    val onNext = remember(viewModel) { action(viewModel, "next", 25) }
    // Maps each of the four request states to the sheet's own state. Because this when is
    // exhaustive and has no else, a new RequestState value must be handled here before the code
    // compiles.
    val surveyState = when (state.locationStep) {
        RequestState.FirstRequest -> FirstRequestState()
        RequestState.Loading -> LoadingState
        RequestState.Failed -> FailedState()
        RequestState.CitySelected -> CitySelected(state.cityName)
    }
    // Both «finish setup» and «continue anonymously» open the city picker; onTrySaving moves to
    // the next step.
    PhotoSheet(
        surveyState,
        enabled = true,
        onAction = askLocation,
        onRetry = askLocation,
        onFinishSetup = onPickCity,
        onContinueAnonymously = onPickCity,
        onTrySaving = { onNext() },
        onBack = { onBack() },
    )
}

/**
 * The city search: the whole list at first, then (from three letters on) the cities that match.
 * A picked city is stored, sent to the server, and the location step shows it.
 */
@Composable
fun CityPickStep(container: AppContainer, viewModel: OnboardingViewModel) {
    // These holders live while the step is composed and start empty again each time the picker is
    // opened.
    val scope = rememberCoroutineScope()
    val query = remember { mutableStateOf("") }
    val searchJob = remember { mutableStateOf<Job?>(null) }
    val saved = remember { mutableStateOf<List<PlCityRow>>(emptyList()) }
    // Results stay Loading until the first search fills them.
    val results = remember { mutableStateOf<AsyncState>(Loading) }
    val cityIdByName = remember { mutableStateOf<Map<String, String>>(emptyMap()) }
    val rows = remember { mutableStateOf<List<PlCityRow>>(emptyList()) }
    // Holds every search holder, the scope and the container; it receives the typed query text.
    val onQuery = remember { SurveyContentBuilder(query, searchJob, saved, results, cityIdByName, rows, scope, container) }
    val select = remember(viewModel) { SelectionHandler(cityIdByName, viewModel) }
    val onBack = remember(viewModel) { action(viewModel, "goBack", 21) }
    // Runs once each time the step enters composition, loading the whole list with a null query.
    LaunchedEffect(Unit) {
        relaunchJob(scope, searchJob, container, results, cityIdByName, rows, saved, null)
    }
    PhotoScreen(
        results.value,
        query.value,
        if (query.value.isEmpty()) Payload.Empty else Payload.Typing,
        onTitleOpenLink = { onQuery(it) },
        onRowClicked = { row ->
            val cityId = cityIdByName.value[row.city]
            select(row)
            if (cityId != null) {
                // Launched in viewModelScope rather than the local scope, so the request is not
                // tied to this composable staying on screen.
                viewModel.viewModelScope.launch {
                    // A failure becomes state.error, with a fixed fallback text when the exception
                    // has no message.
                    runCatching { viewModel.profileApi.setPosition(SetPositionRequest(cityId = cityId)) }
                        .onFailure { e -> viewModel.state.update { it.copy(error = e.message ?: "Не отправилось") } }
                }
            }
        },
        footerButton = { relaunchJob(scope, searchJob, container, results, cityIdByName, rows, saved, query.value.takeIf { it.length >= 3 }) },
        footerAction = { onBack() },
    )
}

/** One question of the survey; options are chips, several of them for a multiple choice. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SurveyStep(state: OnboardingUiState, viewModel: OnboardingViewModel) {
    val onBack = remember(viewModel) { action(viewModel, "goBack", 22) }
    val onNext = remember(viewModel) { action(viewModel, "next", 25) }
    // Nothing is drawn when questionIndex is outside the list, which includes an empty list.
    val question = state.questions.getOrNull(state.questionIndex) ?: return
    // Picks the ProgressStep whose fraction is nearest to (index + 1) / size, taking the first
    // entry on a tie. For example, question 2 of 4 targets 0.5; with a single question the segment
    // is Full.
    val progress = if (state.questions.size <= 1) ProgressStep.Full else
        ProgressStep.entries.minBy { kotlin.math.abs(it.fraction - (state.questionIndex + 1f) / state.questions.size) }
    StepFrame(listOf(ProgressStep.Full, progress, ProgressStep.Empty), { onBack() }) {
        drawMultilineText(state.progressLabel, Typography.caption, ColorTokens.info, 18f)
        Title(question.question.title, question.stepTitle)
        FlowRow(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The option ids already answered for this question, or empty when none are.
            val picked = state.answers[question.question.id].orEmpty()
            question.options.forEach { option ->
                Chip(
                    option.name,
                    style = if (option.id in picked) ChipStyle.Selected else ChipStyle.Default,
                    onClick = { viewModel.onSurveyOptionClick(question.question.id, option.id, question.multiSelect, false) },
                )
            }
        }
        ErrorLine(state.error)
        AppButton("Далее", Modifier.fillMaxWidth(), onClick = { onNext() })
    }
}

@Composable
fun OccupationStep(state: OnboardingUiState, viewModel: OnboardingViewModel) {
    val onBack = remember(viewModel) { action(viewModel, "goBack", 22) }
    val onJobChange = remember(viewModel) { input(viewModel, "onJobChange", 11) }
    val onNext = remember(viewModel) { action(viewModel, "next", 25) }
    // The same next handler is passed for two of the content's callbacks.
    val content = PlScreenContent({ onJobChange(it) }, { onBack() }, state.job, { onNext() }, { onNext() })
    PlScreen { content(this) }
}

/**
 * Green and red flags: a "+" chip opens the sheet where a flag is typed; a saved flag joins its
 * group (at most 7 each).
 */
@Composable
fun FlagsStep(state: OnboardingUiState, viewModel: OnboardingViewModel) {
    val onBack = remember(viewModel) { action(viewModel, "goBack", 22) }
    val onNext = remember(viewModel) { action(viewModel, "openPrompts", 26) }
    // Which group the sheet adds to: true green, false red, null no sheet.
    var adding by remember { mutableStateOf<Boolean?>(null) }
    // Read once per composition, so the sheet's callbacks act on the group that was open when it
    // was drawn.
    val green = adding == true
    // The sheet exists only while a group is being added to.
    val sheet = adding?.let {
        val draft = if (green) state.greenDraft else state.redDraft
        PlFlagSheet(
            y = adaptiveDp(500),
            height = adaptiveDp(344),
            label = if (green) "Зелёный флаг" else "Красный флаг",
            value = draft,
            placeholder = "Например, пунктуальность",
            inputState = if (draft.isEmpty()) CityPickerAction.Start else CityPickerAction.ActiveFilled,
            buttonState = if (draft.isBlank()) ButtonState.Disabled else ButtonState.Default,
            onValueChange = { text ->
                viewModel.state.update { if (green) it.copy(greenDraft = text.take(30)) else it.copy(redDraft = text.take(30)) }
            },
            onSave = {
                viewModel.state.update {
                    // The trimmed draft is appended and the list cut to its first seven, so a
                    // draft saved onto a full group is dropped. The draft is cleared either way.
                    // For example, six flags plus «пунктуальность» give seven.
                    if (green) it.copy(greenFlags = (it.greenFlags + it.greenDraft.trim()).take(7), greenDraft = "")
                    else it.copy(redFlags = (it.redFlags + it.redDraft.trim()).take(7), redDraft = "")
                }
                adding = null
            },
            onDismiss = { adding = null },
        )
    }
    // Each flag becomes a dark, non-interactive chip. A 56.dp "+" chip follows only while the
    // group has fewer than seven, so a full group has no way to add more.
    fun chips(flags: List<String>) = flags.map { PlChipItem(it, null, ChipStyle.DarkNonInteractive) } +
        if (flags.size < 7) listOf(PlChipItem("+", 56.dp, ChipStyle.Default)) else emptyList()
    // With no flags in either group, the button reads «Пропустить» in the secondary style.
    val empty = state.greenFlags.isEmpty() && state.redFlags.isEmpty()
    val flags = PlFlagsState(
        contentY = 110.dp,
        buttonY = adaptiveDp(738),
        buttonText = if (empty) "Пропустить" else "Далее",
        buttonType = if (empty) ButtonStyle.Secondary else ButtonStyle.Main,
        navTitle = null,
        redChips = chips(state.redFlags),
        greenChips = chips(state.greenFlags),
        sheet = sheet,
    )
    // The two add callbacks open the sheet for the red group (false) and the green group (true).
    val content = PlScreenContent(flags, { adding = false }, { adding = true }, { onNext() }, { onBack() })
    PlScreen { content(this) }
}

/**
 * The prompts ("открывашки"): pick a prompt of the catalogue and answer it; up to three answers
 * are kept.
 */
@Composable
fun showPromptCategories(state: OnboardingUiState, viewModel: OnboardingViewModel) {
    val onBack = remember(viewModel) { action(viewModel, "goBack", 22) }
    val onAnswerChange = remember(viewModel) { input(viewModel, "onPromptAnswerChange", 14) }
    val onNext = remember(viewModel) { action(viewModel, "next", 27) }
    // Maps prompt ids to titles across all categories; when two prompts share an id, the later one
    // wins.
    val titles = state.promptCategories.flatMap { it.prompts }.associate { it.id to it.title }
    StepFrame(listOf(ProgressStep.Full, ProgressStep.Full, ProgressStep.Third), { onBack() }) {
        Title("Открывашки", "Ответы на них помогут начать разговор")
        val editing = state.editingPromptId
        // While a prompt is being edited, the editor replaces the answer list and the catalogue.
        if (editing != null) {
            drawMultilineText(state.editingPromptTitle, Typography.titleSmall, ColorTokens.onyx, 22f, Modifier.fillMaxWidth())
            DecoratedTextField(
                label = "Ответ",
                modifier = Modifier.fillMaxWidth(),
                fieldState = fieldState(state.editingPromptValue, null),
                value = state.editingPromptValue,
                onTrailingIconClick = { onAnswerChange(it) },
                enabled = true,
            )
            AppButton(
                "Сохранить ответ",
                Modifier.fillMaxWidth(),
                state = if (state.editingPromptValue.isBlank()) ButtonState.Disabled else ButtonState.Default,
                onClick = {
                    viewModel.state.update {
                        // Uses the value in the state at the moment of the update, trimmed.
                        val answer = PromptAnswerPatch(editing, it.editingPromptValue.trim())
                        it.copy(
                            promptAnswers = (it.promptAnswers.filter { a -> a.id != editing } + answer).takeLast(3),
                            editingPromptId = null, editingPromptTitle = "", editingPromptValue = "",
                        )
                    }
                },
            )
            // Cancelling clears only the editor fields and leaves the saved answers untouched.
            AppButton("Отмена", Modifier.fillMaxWidth(), style = ButtonStyle.Text, onClick = {
                viewModel.state.update { it.copy(editingPromptId = null, editingPromptTitle = "", editingPromptValue = "") }
            })
        } else {
            state.promptAnswers.forEach { answer ->
                Column(Modifier.fillMaxWidth()) {
                    // Falls back to an empty title when the answered prompt is not in the loaded
                    // catalogue.
                    drawMultilineText(titles[answer.id].orEmpty(), Typography.caption, ColorTokens.info, 18f)
                    drawMultilineText(answer.value, Typography.emphasis, ColorTokens.onyx, 20f)
                }
            }
            // An empty catalogue shows a spinner in place of the categories.
            if (state.promptCategories.isEmpty()) LoadingIndicator(ColorTokens.neutral100, Modifier, SpinnerSize.Medium)
            state.promptCategories.forEach { category ->
                drawMultilineText(category.name, Typography.titleSmall, ColorTokens.onyx, 22f, Modifier.fillMaxWidth())
                // Prompts are listed by their order field, not by their position in the list.
                category.prompts.sortedBy { it.order }.forEach { prompt ->
                    drawMultilineText(
                        prompt.title, Typography.emphasis, ColorTokens.accent, 20f,
                        Modifier.fillMaxWidth().clickable {
                            viewModel.state.update {
                                it.copy(
                                    editingPromptId = prompt.id,
                                    editingPromptTitle = prompt.title,
                                    editingPromptValue = it.promptAnswers.firstOrNull { a -> a.id == prompt.id }?.value.orEmpty(),
                                )
                            }
                        }.padding(vertical = 4.dp),
                    )
                }
            }
            // «Пропустить» in the secondary style while there are no answers, «Далее» once there
            // is at least one.
            AppButton(
                if (state.promptAnswers.isEmpty()) "Пропустить" else "Далее",
                Modifier.fillMaxWidth(),
                style = if (state.promptAnswers.isEmpty()) ButtonStyle.Secondary else ButtonStyle.Main,
                onClick = { onNext() },
            )
        }
    }
}

@Composable
fun BioInput(state: OnboardingUiState, viewModel: OnboardingViewModel) {
    val onBack = remember(viewModel) { action(viewModel, "goBack", 22) }
    val onBioChange = remember(viewModel) { input(viewModel, "onBioChange", 8) }
    val onNext = remember(viewModel) { action(viewModel, "next", 23) }
    // The same next handler is passed for two of the content's callbacks.
    val content = SheetContentFunction({ onBioChange(it) }, 738f, { onBack() }, null, state.bio, FieldKey, 56f, 20f, { onNext() }, { onNext() })
    PlScreen { content(this) }
}

/** Up to six photos from the system picker; the step may be skipped. */
@Composable
fun PhotoSelection(state: OnboardingUiState, viewModel: OnboardingViewModel) {
    val context = LocalContext.current
    // The handler's 6 matches the picker's limit below.
    val onPicked = remember(viewModel) { PhotosPickedHandler(6, context, viewModel) }
    // PickMultipleVisualMedia(6) lets the system picker return at most six items.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(6), onPicked)
    val onBack = remember(viewModel) { action(viewModel, "goBack", 22) }
    val onNext = remember(viewModel) { action(viewModel, "next", 23) }
    StepFrame(listOf(ProgressStep.Full, ProgressStep.Full, ProgressStep.ThreeQuarters), { onBack() }) {
        Title(stringResource(2131820849), "До шести фото, первое — главное")
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            (0 until 6).chunked(3).forEach { line ->
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    line.forEach { index ->
                        val path = state.photoPaths.getOrNull(index)
                        Box(Modifier.semantics { contentDescription = if (path != null) "Фото ${index + 1}" else "Добавить фото" }) {
                            if (path != null) {
                                MediaItem(PlPhotoCell(MediaLoadState.Photo), path, null)
                            } else {
                                // Only the first empty slot (index equal to the count) gets the
                                // AddDefault look. For example, with two photos slot 2 is
                                // AddDefault and slots 3–5 are Add.
                                val first = index == state.photoPaths.size
                                MediaItem(
                                    PlPhotoCell(if (first) MediaLoadState.AddDefault else MediaLoadState.Add),
                                    null,
                                ) { picker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) }
                            }
                        }
                    }
                }
            }
        }
        ErrorLine(state.error)
        AppButton(
            if (state.photoPaths.isEmpty()) "Пропустить" else stringResource(2131820845),
            Modifier.fillMaxWidth(),
            style = if (state.photoPaths.isEmpty()) ButtonStyle.Secondary else ButtonStyle.Main,
            onClick = { onNext() },
        )
    }
}

/** A short video from the gallery, or none: either way the profile is sent from here. */
@Composable
fun VideoStep(state: OnboardingUiState, viewModel: OnboardingViewModel) {
    val context = LocalContext.current
    // The 1 selects the single-video result path of the shared handler.
    val onPicked = remember(viewModel) { PickerResultHandler(1, context, viewModel) }
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia(), onPicked)
    // The picker is limited to videos.
    val pickVideo = { picker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly)) }
    // Back here goes through SurveyStepAction 11 rather than goBack.
    val onBack = remember(viewModel) { SurveyStepAction(viewModel, 11) }
    val onSkip = remember(viewModel) { SurveyStepAction(viewModel, 21) }
    val onSubmit = remember(viewModel) { action(viewModel, "complete", 29) }
    val hasVideo = state.videoPath != null
    // onBack is never null, so this step always shows the header with a back control.
    StepFrame(listOf(ProgressStep.Full, ProgressStep.Full, ProgressStep.Full), onBack) {
        Title("Видео о себе", "Короткое видео повышает доверие. Можно пропустить и добавить в профиле.")
        VideoItem(
            PlMediaState(circle = if (hasVideo) MediaType.Video else MediaType.Placeholder, cells = emptyList(), buttonState = ButtonState.Default),
            state.videoPath,
            pickVideo,
        )
        ErrorLine(state.error)
        // With a video, the main button sends the profile through complete(); without one, it
        // opens the picker. «Пропустить» is shown in both cases.
        if (hasVideo) AppButton("Сохранить и начать", Modifier.fillMaxWidth(), onClick = { onSubmit() })
        else AppButton("Выбрать видео", Modifier.fillMaxWidth(), onClick = pickVideo)
        AppButton("Пропустить", Modifier.fillMaxWidth(), style = ButtonStyle.Text, onClick = onSkip)
        Spacer(Modifier.height(8.dp))
    }
}
