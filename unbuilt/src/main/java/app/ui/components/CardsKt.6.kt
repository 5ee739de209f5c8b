package app.ui.components

import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.di.AppContainer
import app.theme.ColorTokens
import app.theme.Typography
import app.invites.ChatsLoader
import app.invites.DispatchAction
import ru.valrarel.app.core.network.api.EventCardDto
import kotlin.math.abs
import kotlin.math.sign

@JvmField
@Volatile
var eviVisInstance: CodeInputHandler? = null

@Composable
fun InviteContent(
    container: AppContainer,
    dto: EventCardDto,
    onClose: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // loading starts true so the first frame shows the spinner, not the empty state, before
    // ChatsLoader reports anything.
    var loading by remember { mutableStateOf(true) }
    var candidates by remember { mutableStateOf<List<ProfileDto>>(emptyList()) }
    var selectedIds by remember { mutableStateOf<Set<String>>(emptySet()) }
    var message by remember { mutableStateOf("") }
    var sending by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf<String?>(null) }
    var successMessage by remember { mutableStateOf<String?>(null) }

    // Group size, and how many others must be picked.
    val total = (dto.minGroupSize ?: 5).coerceAtLeast(2)
    // Example: minGroupSize null gives total 5 and 4 to pick; minGroupSize 1 is raised to total 2
    // and 1 to pick.
    val minSelectable = (total - 1).coerceAtLeast(1)

    val canSend = selectedIds.size >= minSelectable
    // Example: 2 picked of 4 gives 0.5; picking more than the minimum is capped at 1.
    val progress = (selectedIds.size.toFloat() / minSelectable).coerceIn(0f, 1f)

    // Keyed on Unit, the load runs once while this screen stays in composition and is not repeated
    // when dto changes.
    LaunchedEffect(Unit) {
        ChatsLoader(
            container = container,
            onLoading = { loading = it },
            onError = { errorMessage = it },
            onChats = { candidates = it },
        )
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = ColorTokens.white)
            .systemBarsPadding(),
    ) {
        infoCard(
            title = "Позвать в компанию",
            onBack = onClose,
            trailingText = dto.title,
        )

        // Loading is tested first, so the empty list held before the load finishes shows the
        // spinner, not the empty state.
        when {
            loading -> loadingSpinner()

            candidates.isEmpty() -> emptyState(
                title = "Некого звать",
                subtitle = "Сначала найди людей в ленте или открой чат — потом соберёшь компанию.",
                catImageRes = "pic_chatting.svg",
                actionText = "Назад",
                onAction = onClose,
            )

            else -> {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 4.dp, bottom = 10.dp),
                ) {
                    Text(
                        text = "Не свидание — компания от $total человек. Выбери минимум $minSelectable.",
                        color = ColorTokens.accent,
                        style = Typography.caption,
                    )
                    Spacer(Modifier.height(12.dp))

                    // Progress (selected / min needed)
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = "Выбрано ${selectedIds.size} из $minSelectable",
                            color = if (canSend) ColorTokens.neutral100 else ColorTokens.shadow,
                            style = Typography.emphasis,
                        )
                        // The remaining count is shown only while canSend is false, so it is
                        // always at least 1.
                        Text(
                            text = if (canSend) "Можно отправлять" else "Ещё ${minSelectable - selectedIds.size}",
                            color = ColorTokens.muted,
                            style = Typography.hint,
                        )
                    }
                    Spacer(Modifier.height(8.dp))
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(6.dp)
                            .clip(RoundedCornerShape(3.dp))
                            .background(ColorTokens.track),
                    ) {
                        // A floor of 4% keeps a sliver of the bar visible when nothing is picked
                        // yet.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(progress.coerceAtLeast(0.04f))
                                .height(6.dp)
                                .clip(RoundedCornerShape(3.dp))
                                .background(if (canSend) ColorTokens.neutral100 else ColorTokens.shadow),
                        )
                    }
                }

                // Candidate list with multi-select
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    items(candidates) { p ->
                        val selected = p.userId in selectedIds
                        // Tap on row toggles too
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // The toggle uses the selected flag from the last composition,
                                    // which matches selectedIds because any change recomposes the
                                    // row.
                                    selectedIds = if (selected) {
                                        selectedIds - p.userId
                                    } else {
                                        selectedIds + p.userId
                                    }
                                },
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                text = p.firstName,
                                modifier = Modifier.weight(1f),
                                style = Typography.emphasis,
                            )
                            // The dot repeats the row's toggle, so one tap on it changes the
                            // selection once and leaves the row's click unused.
                            selectableDot(selected) {
                                selectedIds = if (selected) {
                                    selectedIds - p.userId
                                } else {
                                    selectedIds + p.userId
                                }
                            }
                        }
                    }

                    // Optional message
                    item {
                        inputField(
                            value = message,
                            onValueChange = { message = it },
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }

                    // Error / success
                    errorMessage?.let { error -> item { errorMessageRow(error) } }
                    // The success row clears only its own message, which re-enables the send
                    // button if canSend still holds.
                    successMessage?.let { success ->
                        item {
                            successMessageRow(
                                success, onDismiss = { successMessage = null },
                            )
                        }
                    }
                }

                // FOOTER ACTIONS
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(ColorTokens.white)
                        .withBorder(1.dp, ColorTokens.divider, RoundedCornerShape(0.dp))
                        .padding(horizontal = 16.dp)
                        .padding(top = 12.dp, bottom = 12.dp),
                ) {
                    // Sending is checked before success, so the busy label wins while a request is
                    // in flight.
                    val buttonText = when {
                        sending -> "Отправляем…"
                        successMessage != null -> "Готово"
                        else -> "Отправить приглашение"
                    }

                    // The button stays disabled after a success, so the same invitation cannot be
                    // sent twice from this screen.
                    actionButton(
                        text = buttonText,
                        enabled = !sending && canSend && successMessage == null,
                        isLoading = sending,
                        onClick = DispatchAction(
                            scope = scope,
                            container = container,
                            dto = dto,
                            sending = { sending = it },
                            errorMessage = { errorMessage = it },
                            selectedIds = selectedIds,
                            message = message,
                            successMessage = { successMessage = it },
                        ),
                    )

                    // Dismiss once the invitation is sent
                    if (successMessage != null) {
                        Text(
                            text = "Закрыть",
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(onClick = onClose)
                                .padding(vertical = 12.dp),
                            color = ColorTokens.shadow,
                            textAlign = TextAlign.Center,
                            style = Typography.emphasis,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Fires [onStep] once for every whole [step] held in [offset], moving the offset
 * one step toward zero each time; the direction passed is -1 for a positive offset, 1 otherwise.
 */
fun consumeOffsetSteps(
    step: Float,
    offset: MutableFloatState,
    onStep: MutableState<((Int) -> Unit)?>,
) {
    // Each pass moves the offset one whole step toward zero, so the loop ends only if step is
    // above zero; with a zero or negative step the condition never turns false. Example: offset
    // 250 and step 100 fire onStep(-1) twice and leave 50.
    while (abs(offset.floatValue) >= step) {
        // A null callback still lets the offset be consumed, so the steps are dropped rather than
        // kept for later.
        onStep.value?.invoke(if (offset.floatValue > 0f) -1 else 1)
        setAnimValue(offset, offset.floatValue - sign(offset.floatValue) * step)
    }
}
