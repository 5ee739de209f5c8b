/*
 * Shows a voluntary trust-check screen. It loads the user's scoring profile from the container and
 * shows the tier, score, badges and per-check results. The user picks sources and, after giving
 * consent, starts checks. All state is remembered inside scoringContent: the load and start
 * coroutines write profile, error and notice, while the private row composables only draw their
 * parameters and report clicks back through callbacks. The profile loads on first composition and
 * again right after a start call. While any check is pending or in progress, it is re-fetched
 * every three seconds, and tierLabel and humanize turn raw server strings into display text.
 */
package app.scoring

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import app.delegate.infoCard
import app.di.AppContainer
import app.theme.ColorTokens
import app.theme.Typography
import app.animation.showButton as PrimaryButton
import app.animation.showError as ActionPrompt
import app.animation.showTextButton as ActionButton
import app.animation.showLoading as LoadingState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.valrarel.app.core.network.api.ScoringCheckItemDto
import ru.valrarel.app.core.network.api.ScoringProfileDto

/**
 * Keys are the source identifiers sent to scoringStart and matched against check keys. mapOf keeps
 * insertion order, so this order is the order of the selectable source list. checkItemRow also
 * uses these titles for result rows, falling back to humanize for keys not listed here.
 */
internal val sourceTitles = mapOf(
    "esia" to "Госуслуги (ЕСИА)",
    "fssp_alimony" to "ФССП · алименты",
    "criminal_record" to "Судимости",
    "children" to "Сведения о детях",
    "social_signals" to "Социальные сигналы",
)

/**
 * Subtitles for the source rows, looked up by the same keys as sourceTitles. A key with no entry
 * becomes an empty string, and sourceRow then hides the subtitle.
 */
private val sourceDescriptions = mapOf(
    "esia" to "Подтверждение личности через госуслуги",
    "fssp_alimony" to "Открытые исполнительные производства",
    "criminal_record" to "Открытые данные о судимостях",
    "children" to "Опционально, по согласию",
    "social_signals" to "Доп. сигналы — только с явного opt-in",
)

/**
 * Owns all state for the screen and drives the loading, error and content branches from it.
 * onClose is passed only to the header card.
 */
@Composable
fun scoringContent(container: AppContainer, onClose: () -> Unit) {
    // Tied to this composition, so load, start and their network calls are cancelled when the
    // screen leaves composition.
    val scope = rememberCoroutineScope()
    var loading by remember { mutableStateOf(true) }
    var starting by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    var profile by remember { mutableStateOf<ScoringProfileDto?>(null) }
    // Built once from sourceTitles and never reassigned, so the list of selectable sources is
    // fixed for the life of the screen.
    val sources by remember { mutableStateOf(sourceTitles.map { (key, title) -> key to title }) }
    // Starts unchecked on every entry, so the start button stays disabled until the user ticks the
    // consent row.
    var consent by remember { mutableStateOf(false) }
    // Three sources are preselected; "children" and "social_signals" must be opted into by
    // tapping. Each toggle replaces the immutable set with a new one, which is what makes Compose
    // recompose.
    val selected = remember { mutableStateOf(setOf("esia", "fssp_alimony", "criminal_record")) }
    // Text returned by scoringStart, shown as a banner. It is cleared at the start of every new
    // start call.
    var notice by remember { mutableStateOf<String?>(null) }

    // Used for the first load, the retry in the error prompt and the "Обновить статус" button. On
    // failure the existing profile is kept, so a refresh error appears inline under the content
    // instead of replacing the screen.
    val load: () -> Unit = {
        scope.launch {
            loading = true
            error = null
            try {
                profile = container.scoringProfile()
            } catch (e: Exception) {
                // A thrown exception with no message still yields visible text through this
                // fallback.
                error = e.message ?: "Не удалось загрузить профиль"
            } finally {
                loading = false
            }
        }
    }
    // Sends the currently selected keys and then reloads the profile, so new checks appear in the
    // results list. If scoringStart throws, the reload is skipped and the old profile stays on
    // screen.
    val start: () -> Unit = {
        scope.launch {
            starting = true
            error = null
            notice = null
            try {
                notice = container.scoringStart(selectedSources = selected.value.toList())
                profile = container.scoringProfile()
            } catch (e: Exception) {
                // Unlike load, there is no fallback text, so an exception with a null message
                // leaves error null and nothing is shown.
                error = e.message
            } finally {
                starting = false
            }
        }
    }

    // Keyed on Unit, so the initial load runs once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { load() }

    // The status match ignores case, so "Pending" and "IN_PROGRESS" both count. A null profile or
    // null checks gives null, and comparing with true turns that into false.
    val hasPending = profile?.checks?.any { it.status?.lowercase() == "pending" || it.status?.lowercase() == "in_progress" } == true

    // Re-fetch the profile while checks are still running.
    LaunchedEffect(hasPending, profile?.checks?.size) {
        // hasPending is the value captured when the effect started. The loop does not re-read it;
        // it stops only when a change in hasPending or in the check count cancels and restarts the
        // effect. Example: a poll returns all checks completed, hasPending becomes false, and the
        // effect restarts and exits immediately.
        while (hasPending) {
            delay(3_000)
            // Poll failures are swallowed and the loop simply tries again after the next delay. A
            // failed poll never sets error or loading.
            runCatching { container.scoringProfile() }.onSuccess { profile = it }
        }
    }

    Column(Modifier.fillMaxSize().background(ColorTokens.background).statusBarsPadding()) {
        infoCard(
            title = "Доверие",
            subtitle = null,
            body = "Проверки для значка в ленте",
            highlight = false,
            onClose,
        )
        // The full-screen spinner shows only before any profile or error exists. Later reloads
        // keep the current content visible while loading is true.
        if (loading && profile == null && error == null) {
            LoadingState()
        } else if (error != null && profile == null) {
            ActionPrompt(error.orEmpty(), load)
        } else {
            // A missing profile or tier is treated as "unverified", which tierLabel shows as "Пока
            // без проверок".
            val tier = profile?.trustTier ?: "unverified"
            val score = profile?.overallScore
            val checks = profile?.checks.orEmpty()
            val badges = profile?.badges.orEmpty()

            Column(
                Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 24.dp),
            ) {
                Spacer(Modifier.height(4.dp))
                Column(
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp))
                        .background(ColorTokens.surface)
                        .border(1.dp, ColorTokens.outline.copy(alpha = 0.7f), RoundedCornerShape(16.dp))
                        .padding(16.dp),
                ) {
                    Text(
                        "Больше доверия — больше отклика",
                        color = ColorTokens.textTitle,
                        style = Typography.title,
                    )
                    Spacer(Modifier.height(6.dp))
                    Text(
                        "Добровольные проверки. Результаты помогают другим понять, что анкета серьёзная. Ты сам(а) выбираешь, что запускать.",
                        color = ColorTokens.textBody,
                        style = Typography.body,
                    )
                }
                Spacer(Modifier.height(14.dp))
                Column(
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp))
                        .background(ColorTokens.brand.copy(alpha = 0.1f))
                        .border(1.dp, ColorTokens.brand.copy(alpha = 0.28f), RoundedCornerShape(16.dp))
                        .padding(18.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text("Твой уровень", color = ColorTokens.textHint, style = Typography.overline)
                    Spacer(Modifier.height(4.dp))
                    val tierLabel = tierLabel(tier)
                    Text(tierLabel, color = ColorTokens.brand, style = Typography.display)
                    if (score != null) {
                        Spacer(Modifier.height(10.dp))
                        Text("$score из 100", color = ColorTokens.textTitle, style = Typography.bodyStrong)
                        Spacer(Modifier.height(8.dp))
                        // The score is read as a 0–100 value. For example, 45 gives progress 0.45,
                        // and the text above reads "45 из 100".
                        LinearProgressIndicator(
                            progress = { score / 100f },
                            modifier = Modifier.fillMaxWidth().height(8.dp).clip(RoundedCornerShape(4.dp)),
                            color = ColorTokens.brand,
                            trackColor = ColorTokens.chipBackground,
                            strokeCap = StrokeCap.Butt,
                            gapSize = 0.dp,
                            drawStopIndicator = {},
                        )
                    } else {
                        Spacer(Modifier.height(8.dp))
                        Text("Пройди проверки — появится оценка", color = ColorTokens.textBody, style = Typography.overline)
                    }
                    if (badges.isNotEmpty()) {
                        Spacer(Modifier.height(12.dp))
                        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                            // Only the first four badges are drawn, and further ones are dropped.
                            // Known codes get fixed Russian labels. Any other code is shown with
                            // underscores replaced by spaces, for example "top_rated" becomes "top
                            // rated".
                            badges.take(4).forEach { badge ->
                                val label = when (badge.lowercase()) {
                                    "clean_fssp" -> "ФССП ок"
                                    "identity", "verified_identity" -> "Личность"
                                    "no_criminal" -> "Без судимостей"
                                    else -> badge.replace('_', ' ')
                                }
                                Text(
                                    label,
                                    color = ColorTokens.brand,
                                    style = Typography.overline,
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(20.dp))
                                        .background(ColorTokens.chipBackground)
                                        .padding(horizontal = 10.dp, vertical = 5.dp),
                                )
                            }
                        }
                    }
                }
                if (checks.isNotEmpty()) {
                    Spacer(Modifier.height(20.dp))
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text("Результаты", color = ColorTokens.textTitle, style = Typography.headline)
                        // This hint follows the same hasPending flag that keeps the polling loop
                        // running.
                        if (hasPending) {
                            Text("обновляем…", color = ColorTokens.brand, style = Typography.overline)
                        }
                    }
                    Spacer(Modifier.height(10.dp))
                    checks.forEach { check ->
                        checkItemRow(check)
                        Spacer(Modifier.height(8.dp))
                    }
                }
                Spacer(Modifier.height(16.dp))
                Text(
                    if (checks.isEmpty()) "Выбери проверки" else "Запустить ещё",
                    color = ColorTokens.textTitle,
                    style = Typography.headline,
                )
                Spacer(Modifier.height(4.dp))
                Text("Отметь, что готовы пройти. Без согласия запрос не уйдёт.", color = ColorTokens.textHint, style = Typography.overline)
                Spacer(Modifier.height(12.dp))
                sources.forEach { (key, title) ->
                    val checked = key in selected.value
                    // A source counts as done only if a check with the same key has finished as
                    // completed or failed. Pending checks and checks with a null status do not
                    // count.
                    val done = checks.any { it.key == key && it.status?.lowercase() in setOf("completed", "failed") }
                    // alreadyDone is true only when the source is finished and not currently
                    // selected, so selecting a finished source again drops the dimmed look.
                    sourceRow(
                        title = title,
                        description = sourceDescriptions[key] ?: "",
                        checked = checked,
                        alreadyDone = done && !checked,
                        onClick = { selected.value = if (checked) selected.value - key else selected.value + key },
                    )
                    Spacer(Modifier.height(8.dp))
                }
                Spacer(Modifier.height(8.dp))
                consentRow(consent, { consent = it })
                notice?.let { text ->
                    Spacer(Modifier.height(12.dp))
                    Text(
                        text,
                        color = ColorTokens.brand,
                        style = Typography.bodyStrong,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .background(ColorTokens.brand.copy(alpha = 0.1f))
                            .padding(12.dp),
                    )
                }
                error?.let { text ->
                    Spacer(Modifier.height(12.dp))
                    Text(text, color = ColorTokens.error, style = Typography.body)
                }
                Spacer(Modifier.height(16.dp))
                // starting is tested first, so "Запускаем…" shows even while earlier checks are
                // still pending.
                val startLabel = when {
                    starting -> "Запускаем…"
                    hasPending -> "Добавить проверки"
                    else -> "Запустить проверки"
                }
                PrimaryButton(
                    text = startLabel,
                    enabled = consent && selected.value.isNotEmpty() && !starting,
                    isLoading = starting,
                    onClick = start,
                )
                Spacer(Modifier.height(8.dp))
                // Reloads through load, which also shows an error inline when a profile is already
                // present.
                ActionButton("Обновить статус", onClick = load)
                Spacer(Modifier.height(12.dp))
                Text(
                    "На local-окружении ответы провайдеров — тестовые. В проде появятся реальные ЕСИА/ФССП по контрактам.",
                    color = ColorTokens.textHint,
                    style = Typography.overline,
                )
            }
        }
    }
}

/**
 * Draws one result row: a status dot, a title, an optional detail and score, and a status pill.
 * All three colours come from the lower-cased status, and unknown or null statuses get the muted
 * set.
 */
@Composable
private fun checkItemRow(check: ScoringCheckItemDto) {
    val status = check.status?.lowercase()
    val (dotColor, statusColor, statusBackground) = when (status) {
        "completed" -> Triple(Color(0xFF2E7D32), Color(0xFF2E7D32), Color(0xFFE8F5E9))
        "failed" -> Triple(ColorTokens.error, ColorTokens.error, Color(0xFFFFEBEE))
        "pending", "in_progress" -> Triple(ColorTokens.accent, ColorTokens.accent, ColorTokens.accent.copy(alpha = 0.12f))
        else -> Triple(ColorTokens.textMuted, ColorTokens.textSecondary, ColorTokens.surface)
    }
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(ColorTokens.surface)
            .border(1.dp, ColorTokens.outline.copy(alpha = 0.55f), RoundedCornerShape(16.dp))
            .padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.size(10.dp).clip(CircleShape).background(dotColor))
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            // Keys known to sourceTitles get their Russian title. Others are humanized, and a null
            // key shows as "Проверка".
            Text(sourceTitles[check.key] ?: check.key.humanize(), color = ColorTokens.textPrimary, style = Typography.label)
            // Blank or whitespace-only detail text is skipped, so no empty line is drawn.
            check.detail?.takeIf { it.isNotBlank() }?.let {
                Text(it, color = ColorTokens.textSecondary, style = Typography.caption)
            }
            check.score?.let { score ->
                val label = if (score >= 0) "+$score к оценке" else "$score к оценке"
                Text(label, color = if (score >= 0) Color(0xFF2E7D32) else ColorTokens.error, style = Typography.caption)
            }
        }
        // Matching uses the lower-cased status, but the fallback shows the raw status with its
        // original casing, and "—" when the status is null.
        val statusText = when (status) {
            "pending" -> "в очереди"
            "in_progress" -> "проверяем"
            "completed" -> "готово"
            "failed" -> "не вышло"
            "declined_by_user" -> "отменено"
            else -> check.status ?: "—"
        }
        Text(
            statusText,
            color = statusColor,
            style = Typography.caption,
            modifier = Modifier
                .clip(RoundedCornerShape(20.dp))
                .background(statusBackground)
                .padding(horizontal = 10.dp, vertical = 5.dp),
        )
    }
}

/**
 * Draws one selectable source with a round check mark. It keeps no state: checked and alreadyDone
 * come from the caller, and a tap only calls onClick, which toggles the key in the caller's set.
 */
@Composable
private fun sourceRow(title: String, description: String, checked: Boolean, alreadyDone: Boolean, onClick: () -> Unit) {
    val background = if (checked) {
        ColorTokens.accent.copy(alpha = 0.1f)
    } else {
        ColorTokens.surface
    }
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(background)
            .border(
                if (checked) 1.5.dp else 1.dp,
                if (checked) ColorTokens.accent.copy(alpha = 0.4f) else ColorTokens.outline.copy(alpha = 0.65f),
                RoundedCornerShape(16.dp),
            )
            .clickable(onClick = onClick)
            .padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            Modifier
                .size(24.dp)
                .clip(CircleShape)
                .background(
                    if (checked) {
                        ColorTokens.accent
                    } else {
                        ColorTokens.background
                    },
                )
                .border(1.5.dp, if (checked) ColorTokens.accent else ColorTokens.outline, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            if (checked) {
                Text("✓", color = ColorTokens.background, style = Typography.caption)
            }
        }
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            // Dimming applies only to the title. The description keeps its muted colour either
            // way.
            Text(title, color = if (alreadyDone) ColorTokens.textMuted else ColorTokens.textPrimary, style = Typography.label)
            if (description.isNotBlank()) {
                Text(description, color = ColorTokens.textMuted, style = Typography.caption)
            }
        }
    }
}

/**
 * Draws the consent toggle. The state lives in the caller; a tap anywhere on the row reports the
 * negated value, so repeated taps alternate true and false.
 */
@Composable
private fun consentRow(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(ColorTokens.surface)
            .clickable { onCheckedChange(!checked) }
            .padding(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            Modifier
                .padding(top = 2.dp)
                .size(22.dp)
                .clip(CircleShape)
                .background(if (checked) ColorTokens.accent else ColorTokens.background)
                .border(1.5.dp, if (checked) ColorTokens.accent else ColorTokens.outline, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            if (checked) {
                Text("✓", color = ColorTokens.background, style = Typography.caption)
            }
        }
        Spacer(Modifier.width(10.dp))
        Text(
            "Согласен(на) на обработку данных для выбранных проверок (152-ФЗ). Без этого запрос не отправим.",
            color = ColorTokens.textSecondary,
            style = Typography.bodySmall,
        )
    }
}

/** The label of a trust tier; an unknown tier is shown as received. */
internal fun tierLabel(tier: String) = when (tier.lowercase()) {
    "unverified" -> "Пока без проверок"
    "elevated" -> "Повышенный"
    "high" -> "Высокий"
    "basic" -> "Базовый"
    else -> tier
}

// Title for a check key without a known source title; "Проверка" when the key is missing.
internal fun String?.humanize(): String =
    this?.replace('_', ' ')?.replaceFirstChar { it.uppercase() } ?: "Проверка"
