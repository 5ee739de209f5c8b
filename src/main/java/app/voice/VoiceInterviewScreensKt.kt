/*
 * Builds a Compose screen where the user answers profile questions by typing or through the system
 * speech recognizer, then reviews a text draft and writes it into bio. VoiceInterviewScreen keeps
 * every piece of screen state in remembered holders and passes the holders themselves to top-level
 * helpers, which write to them to move the stage from Intro to Chat to Done. In local mode,
 * onAnswerSubmitted appends an acknowledgement and then the next entry of questions, and
 * completeSession runs after the last one. completeSession builds the preview from notes through
 * buildNotes, or from the joined answers when there are no notes. Microphone input first checks or
 * requests RECORD_AUDIO, then launchSpeechRecognizer starts the system recognizer, and the phrase
 * it returns replaces the answer field.
 */
@file:JvmName("VoiceInterviewScreensKt")

package app.voice

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.speech.RecognizerIntent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.delegate.infoCard as ScreenHeader
import app.di.AppContainer
import app.profile2.LaunchEffectAction
import app.theme.ColorTokens as ComposeUtils
import app.theme.Typography as AppTypography
import app.ui.components.ChatInputField
import app.ui.components.PrimaryButton
import app.ui.components.TextLink
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import java.util.Locale
import java.util.UUID

/**
 * Prompts for the local interview, asked in list order. onAnswerSubmitted ends the session once
 * the question index reaches this list's size, so adding or removing an entry changes how many
 * answers the local flow collects.
 */
internal val questions: List<String> =
    listOf(
        "Привет! Расскажи немного о себе — чем живёшь, что для тебя важно?",
        "Какие у тебя интересы и хобби? Чем любишь заниматься в свободное время?",
        "Что ищешь в отношениях? Какой человек тебе близок?",
        "Есть ещё что-то, что стоит добавить в анкету?",
    )

/**
 * Replies shown after each local answer, picked by the index of the question just answered. When
 * that index is past the end, onAnswerSubmitted uses the last entry, so this list may be shorter
 * than questions.
 */
private val acknowledgements: List<String> =
    listOf(
        "Спасибо, записала. Дальше — про интересы.",
        "Отлично. А теперь про то, кого ищешь.",
        "Поняла. Можно добавить ещё деталь или завершить.",
        "Хорошо, этого достаточно — соберём черновик.",
    )

/**
 * Draws one chat line. Assistant lines sit on the left on a neutral background under a small
 * caption, and user lines sit on the right in the accent colour with surface-coloured text.
 */
@Composable
internal fun ChatBubble(line: ChatLine) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = if (line.fromAssistant) Arrangement.Start else Arrangement.End,
        verticalAlignment = Alignment.Top,
    ) {
        // The bubble is capped at 300dp wide, so long answers wrap instead of spanning the screen.
        Column(
            modifier =
                Modifier
                    .widthIn(max = 300.dp)
                    .clip(
                        // The corner next to the speaker stays sharp.
                        RoundedCornerShape(
                            topStart = 16.dp,
                            topEnd = 16.dp,
                            bottomEnd = if (line.fromAssistant) 16.dp else 4.dp,
                            bottomStart = if (line.fromAssistant) 4.dp else 16.dp,
                        ),
                    )
                    .background(if (line.fromAssistant) ComposeUtils.neutral200 else ComposeUtils.accent)
                    .padding(horizontal = 14.dp, vertical = 10.dp),
        ) {
            // Only assistant lines get the speaker caption. User lines show their text alone.
            if (line.fromAssistant) {
                Text(
                    text = "Ассистент",
                    color = ComposeUtils.accent,
                    style = AppTypography.caption,
                )
                Spacer(modifier = Modifier.height(2.dp))
            }
            Text(
                text = line.text,
                color = if (line.fromAssistant) ComposeUtils.textPrimary else ComposeUtils.surface,
                style = AppTypography.body,
            )
        }
    }
}

/**
 * Chat stage layout: a scrolling message list that takes the leftover height, an optional hint
 * line, and a bottom panel with the input field, the mic and send buttons, and the finish link. It
 * holds no state of its own; each action goes back to the caller through the callbacks.
 */
@Composable
private fun AnswerPanel(
    messages: List<ChatLine>,
    scroll: LazyListState,
    draft: String,
    onDraftChange: (String) -> Unit,
    sending: Boolean,
    listening: Boolean,
    partial: String?,
    canComplete: Boolean,
    onSend: () -> Unit,
    onMic: () -> Unit,
    onComplete: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The weight(1f) lets the list fill the height the hint and input panel leave over, which
        // keeps the input panel pinned to the bottom.
        LazyColumn(
            modifier =
                Modifier
                    .weight(1f)
                    .fillMaxWidth(),
            state = scroll,
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            content = ChatListContent(messages, sending),
        )

        // The caller passes the capture hint here, so the line appears only while a recognizer or
        // permission message is set.
        if (partial != null) {
            Text(
                text = partial,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                color = ComposeUtils.error,
                style = AppTypography.caption,
            )
        }

        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(ComposeUtils.surface)
                    .border(
                        1.dp,
                        ComposeUtils.border.copy(alpha = 0.55f),
                        RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                    )
                    .padding(horizontal = 16.dp, vertical = 12.dp),
        ) {
            // Typing is blocked while a turn is being sent. The label changes while the recognizer
            // is open, but the field itself stays enabled.
            ChatInputField(
                value = draft,
                onChange = onDraftChange,
                title = null,
                label = if (listening) "Слушаем…" else "Напиши или надиктуй ответ",
                enabled = !sending,
                singleLine = false,
            )

            Spacer(modifier = Modifier.height(10.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The mic button ignores taps while sending or while the recognizer is already
                // open, so a second recognizer cannot be launched on top of the first. It uses a
                // full accent fill while listening and a faint tint when idle.
                Box(
                    modifier =
                        Modifier
                            .size(48.dp)
                            .clip(CircleShape)
                            .background(
                                if (listening) ComposeUtils.accent else ComposeUtils.accent.copy(alpha = 0.12f),
                            )
                            .clickable(enabled = !sending && !listening, onClick = onMic),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = if (listening) "…" else "\uD83C\uDFA4",
                        color = if (listening) ComposeUtils.surface else ComposeUtils.accent,
                        style = AppTypography.label,
                    )
                }
                // Send is enabled only when there is non-blank text and no turn in flight. The
                // caller trims the text again before it sends.
                PrimaryButton(
                    text = if (sending) "…" else "Отправить",
                    modifier = Modifier.weight(1f),
                    enabled = !sending && draft.isNotBlank(),
                    loading = sending,
                    onClick = onSend,
                )
            }

            Spacer(modifier = Modifier.height(4.dp))

            // Always shown, but only clickable when canComplete is true and nothing is being sent.
            // Otherwise it uses the muted colour and shows a prompt to answer first.
            Text(
                text = if (canComplete) "Завершить и собрать черновик" else "Сначала ответь на вопрос",
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .clickable(enabled = canComplete && !sending, onClick = onComplete)
                        .padding(vertical = 10.dp),
                color = if (canComplete && !sending) ComposeUtils.accent else ComposeUtils.textMuted,
                textAlign = TextAlign.Center,
                style = AppTypography.label,
            )
        }
    }
}

/**
 * Done stage layout: a status card, the draft text that will go to bio, an optional message, and
 * the save or close actions. ready switches the whole card from review mode to the saved state and
 * hides the save button.
 */
@Composable
private fun DraftPreview(
    ready: Boolean,
    saving: Boolean,
    draft: String?,
    bio: String?,
    onSave: () -> Unit,
    onDiscard: () -> Unit,
) {
    // Fixed green tones for the saved state, applied only when ready is true.
    val successBackground = Color(0xFFE8F5E9)
    val successBorder = Color(0xFFA5D6A7)
    val successText = Color(0xFF2E7D32)
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .padding(bottom = 20.dp),
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(if (ready) successBackground else ComposeUtils.accent.copy(alpha = 0.1f))
                    .border(
                        1.dp,
                        if (ready) successBorder else ComposeUtils.accent.copy(alpha = 0.28f),
                        RoundedCornerShape(16.dp),
                    )
                    .padding(18.dp),
        ) {
            Text(
                text = if (ready) "Готово" else "Черновик собран",
                color = if (ready) successText else ComposeUtils.accent,
                style = AppTypography.title,
            )
            Spacer(modifier = Modifier.height(6.dp))

            val body =
                if (ready) {
                    "Записали в bio. Можно уточнить формулировки в редакторе анкеты."
                } else {
                    "Проверь текст ниже и нажми «Записать в анкету»."
                }
            Text(
                text = body,
                color = ComposeUtils.textSecondary,
                style = AppTypography.bodySmall,
            )
        }

        Spacer(modifier = Modifier.height(14.dp))
        Text(
            text = "Что попадёт в bio",
            color = ComposeUtils.textPrimary,
            style = AppTypography.section,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(ComposeUtils.neutral200)
                    .border(1.dp, ComposeUtils.border.copy(alpha = 0.5f), RoundedCornerShape(16.dp))
                    .padding(14.dp),
        ) {
            // A null or blank draft shows a placeholder instead. The save button below stays
            // disabled in both of those cases.
            val shown =
                draft
                    ?.takeIf { it.isNotBlank() }
                    ?: "Пока пусто — вернись и ответь на вопросы."
            Text(
                text = shown,
                color = ComposeUtils.textPrimary,
                style = AppTypography.body,
            )
        }

        // The bio parameter receives the screen's capture hint, so any save or recognizer message
        // appears here in the error colour.
        bio?.let {
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = it,
                color = ComposeUtils.error,
                style = AppTypography.bodySmall,
            )
        }

        // The weight(1f) spacer pushes the buttons to the bottom of the column.
        Spacer(modifier = Modifier.weight(1f))

        // Before saving, the user can write the draft or leave. After saving, the only action is
        // the button that calls onDiscard, which the screen wires to onClose.
        if (!ready) {
            // Saving requires a draft that is non-null and non-blank, and the button stays
            // disabled while a save is already running.
            PrimaryButton(
                text = if (saving) "Записываем…" else "Записать в анкету",
                enabled = !saving && draft?.isNotBlank() == true,
                loading = saving,
                onClick = onSave,
            )
            Spacer(modifier = Modifier.height(8.dp))
            TextLink(text = "Закрыть без записи", onClick = onDiscard)
        } else {
            PrimaryButton(text = "К профилю", onClick = onDiscard)
        }
    }
}

/**
 * First stage: explains the flow and starts the session. connecting disables Start and shows a
 * loading label, so a second tap cannot start a parallel session.
 */
@Composable
fun IntroScreen(
    connecting: Boolean,
    notice: String?,
    onStart: () -> Unit,
    onSkip: () -> Unit,
) {
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .padding(bottom = 20.dp),
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(ComposeUtils.neutral200)
                    .border(1.dp, ComposeUtils.border.copy(alpha = 0.7f), RoundedCornerShape(16.dp))
                    .padding(18.dp),
        ) {
            Text(
                text = "Расскажи о себе вслух",
                color = ComposeUtils.textPrimary,
                style = AppTypography.title,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text =
                    "Короткий диалог вместо длинной формы. Можно диктовать или печатать — " +
                        "соберём текст и предложим записать его в bio анкеты.",
                color = ComposeUtils.textSecondary,
                style = AppTypography.bodySmall,
            )
            Spacer(modifier = Modifier.height(14.dp))
            StepHint("1", "Ответь на 2–4 вопроса")
            Spacer(modifier = Modifier.height(8.dp))
            StepHint("2", "Посмотри черновик")
            Spacer(modifier = Modifier.height(8.dp))
            StepHint("3", "Запиши в анкету — и при желании правь в редакторе")
        }

        Spacer(modifier = Modifier.height(14.dp))
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(ComposeUtils.accent.copy(alpha = 0.08f))
                    .padding(14.dp),
        ) {
            Text(
                text = "Как это работает",
                color = ComposeUtils.accent,
                style = AppTypography.label,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text =
                    "Микрофон — системное распознавание речи на телефоне. Ответы ассистента могут быть " +
                        "простыми, пока «умный» диалог на сервере не подключён — но записать текст в анкету " +
                        "можно уже сейчас.",
                color = ComposeUtils.textSecondary,
                style = AppTypography.caption,
            )
        }

        // Shows the message handed in as notice, for example an error left by a start attempt.
        notice?.let {
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = it,
                color = ComposeUtils.error,
                style = AppTypography.bodySmall,
            )
        }

        Spacer(modifier = Modifier.weight(1f))
        PrimaryButton(
            text = if (connecting) "Подключаем…" else "Начать",
            enabled = !connecting,
            loading = connecting,
            onClick = onStart,
        )
        Spacer(modifier = Modifier.height(8.dp))
        TextLink(text = "Не сейчас", onClick = onSkip)
    }
}

/**
 * One numbered row of the intro's step list: the label in a small tinted circle, followed by the
 * description.
 */
@Composable
private fun StepHint(
    title: String,
    body: String,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier =
                Modifier
                    .size(28.dp)
                    .clip(CircleShape)
                    .background(ComposeUtils.accent.copy(alpha = 0.15f)),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = title,
                color = ComposeUtils.accent,
                style = AppTypography.label,
            )
        }
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = body,
            color = ComposeUtils.textPrimary,
            style = AppTypography.bodySmall,
        )
    }
}

/**
 * Root of the interview. It owns every state holder and picks one of three bodies by stage. The
 * helpers below receive these holders and change the stage by assigning stageState.value, so the
 * header and body recompose from that one value.
 */
@Composable
fun VoiceInterviewScreen(
    container: AppContainer,
    onClose: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // Each mutableStateOf pair keeps both the holder, which is passed to helpers that write it,
    // and a delegated property, which is read in composition. Both refer to the same state.
    val stageState = remember { mutableStateOf(VoiceStage.Intro) }
    val stage by stageState
    // Set by startLocal to a "local-" id, and also handed to startVoiceSession and the save
    // action.
    val sessionId = remember { mutableStateOf<String?>(null) }
    val messagesState = remember { mutableStateOf<List<ChatLine>>(emptyList()) }
    val messages by messagesState
    val draftState = remember { mutableStateOf("") }
    var draft by draftState
    val sendingState = remember { mutableStateOf(false) }
    val sending by sendingState
    var listening by remember { mutableStateOf(false) }
    val captureHintState = remember { mutableStateOf<String?>(null) }
    var captureHint by captureHintState
    // Notes for the draft. When set, completeSession builds the preview from them, and they alone
    // make the finish link active even before any answer.
    val draftNotes = remember { mutableStateOf<Map<String, Any?>?>(null) }
    // Stays null until completeSession fills it. After that it is never rebuilt, so finishing
    // again keeps the first preview.
    val draftPreview = remember { mutableStateOf<String?>(null) }
    val draftReadyState = remember { mutableStateOf(false) }
    val draftReady by draftReadyState
    val savingDraft = remember { mutableStateOf(false) }
    val localMode = remember { mutableStateOf(false) }

    // Position in questions for the local flow. onAnswerSubmitted reads it to pick the
    // acknowledgement and then advances it.
    val questionIndex = remember { mutableIntStateOf(0) }
    // A plain remembered list, not a state holder. Adding to it does not trigger recomposition,
    // and it only feeds completeSession and the save action.
    val answers = remember { mutableListOf<String>() }
    val scroll = rememberLazyListState()

    // Keyed on the message count, so the effect restarts whenever a line is added, and not when an
    // existing line's text changes.
    LaunchedEffect(messages.size, block = ListScrollCoroutine(scroll, messagesState))

    // Android system speech recognizer; the recognized phrase goes into the answer field.
    val speechLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            listening = false
            // Only a RESULT_OK return is read. From that, the first recognition result is trimmed,
            // and blank text counts as no result, the same as a cancel.
            val spoken =
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data
                        ?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                        ?.getOrNull(0)
                        ?.trim()
                        ?.ifBlank { null }
                } else {
                    null
                }
            // A recognized phrase replaces whatever was typed in the field, rather than being
            // appended. When nothing was recognized, the field keeps its text.
            if (spoken != null) {
                draft = spoken
            }
            // Logged for every recognizer return, with "1" or "0" for whether usable text came
            // back.
            container.analyticsTracker.track(
                "voice_mic_speech_result",
                mapOf("speech_success" to if (spoken != null) "1" else "0"),
            )
        }

    // Handles the RECORD_AUDIO request made by the mic button. On grant it opens the recognizer
    // straight away. On denial it only clears listening and leaves the capture hint unchanged.
    val micPermissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                launchSpeechRecognizer(context, speechLauncher) { active, message ->
                    listening = active
                    captureHint = message
                }
            } else {
                listening = false
            }
        }

    // Counts user lines in messages, not entries in answers. SendVoiceTurnCoroutine appends the
    // user line first, so the count rises before onAnswerSubmitted runs or the server answers.
    val answeredCount = messages.count { !it.fromAssistant }

    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(ComposeUtils.surface)
                .safeDrawingPadding(),
    ) {
        // The title and subtitle come from the stage, plus the answer count or the saved flag.
        val title =
            when (stage) {
                VoiceStage.Intro -> "О себе голосом"
                VoiceStage.Chat -> "Разговор"
                // Done has two titles. "Сохранено" appears only after the draft is applied.
                VoiceStage.Done -> if (draftReady) "Сохранено" else "Черновик"
            }
        val subtitle =
            when (stage) {
                VoiceStage.Intro -> "Быстрее, чем форма"
                // Once at least one user line exists, the subtitle shows the count and notes that
                // the session can be finished.
                VoiceStage.Chat ->
                    if (answeredCount > 0) {
                        "Ответов: $answeredCount · можно завершить"
                    } else {
                        "Говори или пиши"
                    }
                VoiceStage.Done -> if (draftReady) "В bio анкеты" else "Проверь и запиши"
            }
        ScreenHeader(
            title = title,
            subtitle = subtitle,
            onBack = onClose,
        )

        // Only one body is composed at a time. Leaving Chat removes the input panel, but the
        // remembered state above survives because it lives in this function.
        when (stage) {
            VoiceStage.Intro ->
                IntroScreen(
                    connecting = sending,
                    notice = captureHint,
                    onStart = {
                        scope.launch {
                            // Runs in the screen's coroutine scope. It receives the same holders
                            // as startLocal, plus the sending and hint holders the intro reads as
                            // connecting and notice.
                            startVoiceSession(container, sendingState, captureHintState, questions, localMode, sessionId, questionIndex, messagesState, stageState)
                        }
                    },
                    onSkip = onClose,
                )

            // canComplete allows finishing after one user line, or when notes already exist,
            // without waiting for every question.
            VoiceStage.Chat ->
                AnswerPanel(
                    messages = messages,
                    scroll = scroll,
                    draft = draft,
                    onDraftChange = { draft = it },
                    sending = sending,
                    listening = listening,
                    partial = captureHint,
                    canComplete = answeredCount > 0 || draftNotes.value != null,
                    onSend = {
                        val answer = draft.trim()
                        if (answer.isNotEmpty()) {
                            // The field is cleared and the user line appended before any answer.
                            // The order on screen is always user line, then the reply (locally
                            // the acknowledgement, then the next question).
                            scope.launch(
                                block = SendVoiceTurnCoroutine(
                                    answer, container, answers, sendingState, captureHintState, messagesState, draftState,
                                    localMode, questionIndex, draftPreview, draftNotes, stageState, sessionId,
                                ),
                            )
                        }
                    },
                    onMic = {
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
                            PackageManager.PERMISSION_GRANTED
                        ) {
                            // Same path as a granted permission request: the callback sets
                            // listening and replaces the hint with the recognizer's message or
                            // null.
                            launchSpeechRecognizer(context, speechLauncher) { active, message ->
                                listening = active
                                captureHint = message
                            }
                        } else {
                            // Without the permission, the recognizer opens only from the
                            // permission callback after the user grants it.
                            micPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                        }
                    },
                    onComplete = {
                        captureHint = null
                        completeSession(container, draftPreview, draftNotes, answers, stageState, localMode, soft = true)
                    },
                )

            // The Done body shows draftPreview as filled by completeSession, and onSave runs the
            // save action with the same holders.
            VoiceStage.Done ->
                DraftPreview(
                    ready = draftReady,
                    saving = savingDraft.value,
                    draft = draftPreview.value,
                    bio = captureHint,
                    // Applies the draft: the server session's (or, locally, the answers) into bio.
                    onSave = LaunchEffectAction(
                        scope, sessionId, answers, container, savingDraft, captureHintState, localMode, draftNotes,
                        draftPreview, messagesState, draftReadyState,
                    ),
                    onDiscard = onClose,
                )
        }
    }
}

/** The interview on the device: the first of [prompts] under a session id made here, no server. */
fun startLocal(
    prompts: List<String>,
    container: AppContainer,
    localMode: MutableState<Boolean>,
    sessionId: MutableState<String?>,
    questionIndex: MutableIntState,
    messages: MutableState<List<ChatLine>>,
    stage: MutableState<VoiceStage>,
) {
    // Marks the session local before the chat appears, so the send path takes the on-device route.
    localMode.value = true
    // Builds a random id with a "local-" prefix, so it differs from any id a server session would
    // hand out.
    sessionId.value = "local-${UUID.randomUUID()}"
    questionIndex.intValue = 0
    // Starting again resets the index and chat, so the first question is always
    // questions[0].
    messages.value = listOf(ChatLine(fromAssistant = true, text = prompts[0]))
    // Setting the stage last means the Chat body first composes with the index and messages
    // already reset.
    stage.value = VoiceStage.Chat
    container.analyticsTracker.track(
        "voice_session_start",
        mapOf("mode" to "local"),
    )
}

/** Whether the interview runs on the device: no server session, or the server failed. */
fun isLocalMode(localMode: MutableState<Boolean>): Boolean = localMode.value

/** Ends the talk: the draft preview is built and the screen shows it. */
fun completeSession(
    container: AppContainer,
    draftPreview: MutableState<String?>,
    draftNotes: MutableState<Map<String, Any?>?>,
    answers: List<String>,
    stage: MutableState<VoiceStage>,
    localMode: MutableState<Boolean>,
    soft: Boolean,
) {
    // The preview is built only once per screen. Notes win over answers: with no notes, the
    // answers are joined with single spaces, trimmed and cut to 500 characters, so ["Люблю горы",
    // "Читаю"] gives "Люблю горы Читаю". If that is blank, a fixed sentence is used.
    if (draftPreview.value == null) {
        draftPreview.value =
            draftNotes.value?.let { buildNotes(it) }
                ?: answers.joinToString(" ").trim().take(500).ifBlank {
                    "Соберём то, что обсудили, в bio анкеты."
                }
    }
    // The stage changes whether the preview was just built or kept from before.
    stage.value = VoiceStage.Done
    // soft tells a finish by the user's link apart from an automatic finish after the last local
    // question. mode reflects localMode at that moment.
    container.analyticsTracker.track(
        "voice_session_complete",
        mapOf("soft" to if (soft) "1" else "0", "mode" to if (localMode.value) "local" else "server"),
    )
}

// Local interview: acknowledge the answer, then ask the next question or finish.
fun onAnswerSubmitted(
    answers: MutableList<String>,
    questionIndex: MutableIntState,
    messages: MutableState<List<ChatLine>>,
    container: AppContainer,
    draftPreview: MutableState<String?>,
    draftNotes: MutableState<Map<String, Any?>?>,
    stage: MutableState<VoiceStage>,
    localMode: MutableState<Boolean>,
    answer: String,
) {
    // The answer is stored before anything else, so completeSession below already includes it in
    // the joined text.
    answers.add(answer)
    // The acknowledgement is chosen by the index before it advances. At index 0,
    // acknowledgements[0] is shown, the index becomes 1, and questions[1] follows.
    val ack = acknowledgements.getOrElse(questionIndex.intValue) { acknowledgements.last() }
    // Each change builds a new list and assigns it, which lets the state holder see the update.
    // Changing the old list in place would not be noticed.
    messages.value = messages.value + ChatLine(fromAssistant = true, text = ack)
    questionIndex.intValue += 1
    // After the fourth answer, the index goes from 3 to 4, which equals questions.size. The
    // session finishes with soft = false and no further question, so the last acknowledgement is
    // the final chat line.
    if (questionIndex.intValue >= questions.size) {
        completeSession(container, draftPreview, draftNotes, answers, stage, localMode, soft = false)
    } else {
        messages.value = messages.value + ChatLine(fromAssistant = true, text = questions[questionIndex.intValue])
    }
}

/**
 * Turns server notes into bio text. The description comes from the first of raw_notes, about or
 * bio that holds non-blank text, and interests come from hobby_tags, or from hobbies when that is
 * empty. Lines are joined with newlines.
 */
internal fun buildNotes(notes: Map<String, Any?>): String {
    val description =
        listOf("raw_notes", "about", "bio")
            .firstNotNullOfOrNull { key -> extractText(notes, key) }
    // hobbies is consulted only when hobby_tags gives no items, so the two are never merged.
    val hobbies =
        extractList(notes, "hobby_tags")
            .ifEmpty { extractList(notes, "hobbies") }
    val lines =
        buildList {
            description?.let { if (it.isNotBlank()) add(it) }
            // For example, hobby_tags = ["бег", "кино"] with no description gives the single line
            // "Интересы: бег, кино".
            if (hobbies.isNotEmpty()) add("Интересы: ${hobbies.joinToString(", ")}")
            // Nothing known matched: show up to four raw fields instead.
            if (isEmpty()) {
                // This fallback runs only when neither a description nor interests were found. It
                // looks at the first four entries in the map's iteration order. Object values and
                // blank values are skipped, so fewer than four lines can come out.
                for ((key, value) in notes.entries.take(4)) {
                    val text =
                        when (value) {
                            is JsonPrimitive -> value.contentOrNull
                            is JsonArray ->
                                value
                                    .mapNotNull { (it as? JsonPrimitive)?.contentOrNull }
                                    .joinToString(", ")
                            else -> null
                        }
                    if (text != null && text.isNotBlank()) add("$key: $text")
                }
            }
        }
    // When the notes yield no text at all, a fixed retry message is returned, so the preview is
    // never blank.
    return lines.joinToString("\n").ifBlank { "Черновик без текста — попробуй ещё раз" }
}

/**
 * Opens the system recognizer for one Russian free-form phrase. onState reports (true, null) when
 * it opens, and (false, message) when no recognizer is installed or launching throws.
 */
private fun launchSpeechRecognizer(
    context: Context,
    launcher: ActivityResultLauncher<Intent>,
    onState: (Boolean, String?) -> Unit,
) {
    val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
    // Locale("ru", "RU").toLanguageTag() gives "ru-RU", which is passed as the language tag string.
    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale("ru", "RU").toLanguageTag())
    intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Говори…")
    intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
    // Checks that a recognizer activity exists first, so a missing one produces a message instead
    // of a failed launch.
    if (intent.resolveActivity(context.packageManager) != null) {
        try {
            // listening is set and the old hint cleared before the launch. If the launch throws,
            // the catch sets listening back to false with a message.
            onState(true, null)
            launcher.launch(intent)
        } catch (e: Exception) {
            onState(false, "Не удалось открыть микрофон — напечатай ответ")
        }
        // This return keeps the "no recognizer" message below from running after a launch attempt.
        return
    }
    onState(false, "На устройстве нет распознавателя речи — напечатай ответ")
}

/**
 * Reads key only as a JSON primitive. Its content is trimmed, and null, JSON null, blank text and
 * any non-JsonPrimitive value all give null.
 */
internal fun extractText(
    map: Map<String, Any?>,
    key: String,
): String? {
    val element = map[key] as? JsonPrimitive ?: return null
    return element.contentOrNull?.trim()?.ifBlank { null }
}

/**
 * Reads key as a list of strings. An array gives its trimmed, non-blank primitive items. A single
 * primitive is split on commas and semicolons, so "бег; кино, , йога" gives ["бег", "кино",
 * "йога"]. A missing key or any other value type gives an empty list.
 */
internal fun extractList(
    map: Map<String, Any?>,
    key: String,
): List<String> {
    val element = map[key] ?: return emptyList()
    return when (element) {
        is JsonArray ->
            element.mapNotNull { (it as? JsonPrimitive)?.contentOrNull?.trim()?.ifBlank { null } }
        is JsonPrimitive ->
            element.contentOrNull
                ?.split(',', ';')
                ?.map { it.trim() }
                ?.filter { it.isNotEmpty() }
                .orEmpty()
        else -> emptyList()
    }
}
