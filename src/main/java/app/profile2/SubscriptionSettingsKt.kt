/*
 * Builds a settings screen with notification, content and subscription sections by filling one
 * PlSettings description and handing it to showNotificationsSettings. Each setting lives in a
 * remembered MutableState, and the holders themselves, not their values, go to loadProfileJob,
 * EditActionHandler, LaunchEffectAction and prolongSubscription so those helpers work on the same
 * state the screen renders. A refreshKey counter is bumped on each resume after the first, and
 * that bump re-reads the system notification permission and relaunches the profile load. When the
 * permission is off, the notification switches render off and send taps to app settings, and both
 * lower sections move down by extraHeight. formatExpiry turns a stored ISO date into the short
 * expiry label used by the subscription header and the cancel sheet.
 */
@file:JvmName("SubscriptionSettingsKt")

package app.profile2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import app.api.MediaApi
import app.api.ProfileApi
import app.render.ConstantAction as ClickHandler
import app.render.PlSheetButton as SheetButton
import app.render.PlSystemSheet as SystemSheet
import app.onboarding2.showNotificationsSettings
import app.profile2.CancelProlongItem as CancelRenewalPrompt
import app.profile2.PlSectionRight as SectionRightAction
import app.profile2.SettingsInstruction as ErrorState
import kotlinx.coroutines.launch
import ru.valrarel.app.R
import app.auth.session.AuthSessionManager
import app.profile2.PlSettings
import app.media.DeferredProvider
import app.theme.ColorTokens.info as WADBlue
import app.theme.ColorTokens.highlight as WADGreen
import app.theme.ColorTokens.neutral100 as WADNavy
import app.theme.ColorTokens.accent as WADUnitBlue
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset

/**
 * Top offset of the content section header when the notification block shows no disabled banner;
 * collapsedHeight aliases it and is also passed to ErrorState as a raw Float through .value.
 */
val baseHeight = 490.dp

/**
 * Top offset of the subscription section header in the same layout, 128 dp below baseHeight, which
 * leaves room for the single-cell content section.
 */
val expandedHeight = 618.dp

val collapsedHeight = baseHeight

/**
 * Shift applied to both lower sections while notifications are disabled: contentTop becomes 490 +
 * 152 = 642 dp and subscriptionTop becomes 618 + 152 = 770 dp.
 */
val extraHeight = 152.dp

// ── Public entry point ────────────────────────────────────────────────────────

@Composable
fun NotificationSettings(
    profileApi: ProfileApi,
    subscriptionApi: MediaApi,
    session: AuthSessionManager,
    onBack: () -> Unit,
    onOpenSubscription: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Each holder is kept apart from its delegated var so the MutableState object can be handed to
    // helpers, while the var serves reads and local writes here. Notification and tutorial
    // switches start on and subscription flags start off, and these are the values drawn on the
    // first frame.
    val newMatchesState = remember { mutableStateOf(true) }
    var newMatches by newMatchesState
    val newMessagesState = remember { mutableStateOf(true) }
    var newMessages by newMessagesState
    val marketingState = remember { mutableStateOf(true) }
    var marketing by marketingState
    val activityReminderState = remember { mutableStateOf(true) }
    var activityReminder by activityReminderState
    val referralActivityState = remember { mutableStateOf(true) }
    var referralActivity by referralActivityState
    val tutorialsEnabledState = remember { mutableStateOf(true) }
    var tutorialsEnabled by tutorialsEnabledState
    val subscriptionActiveState = remember { mutableStateOf(false) }
    var subscriptionActive by subscriptionActiveState
    val autoRenewState = remember { mutableStateOf(false) }
    var autoRenew by autoRenewState
    val hasSubscriptionState = remember { mutableStateOf(false) }
    var hasSubscription by hasSubscriptionState
    // A null expiry makes formatExpiry return "Активна", so the header and sheet still get a
    // label.
    val expiryState = remember { mutableStateOf<String?>(null) }
    var expiry by expiryState
    val loadingState = remember { mutableStateOf(false) }
    var loading by loadingState
    // Non-null text is shown as the snack, and every change of this value restarts the clearing
    // effect below.
    val instructionState = remember { mutableStateOf<String?>(null) }
    var instruction by instructionState
    // Only the changes of this counter matter, because it serves purely as a key for remember and
    // LaunchedEffect.
    var refreshKey by remember { mutableIntStateOf(0) }
    val cancelDialogState = remember { mutableStateOf(false) }
    var cancelDialog by cancelDialogState

    // While the cancel sheet is open, back only closes the sheet; when cancelDialog is false this
    // handler is disabled and back falls through to outer handlers such as the one that calls
    // onBack.
    BackHandler(cancelDialog) { cancelDialog = false }

    // Returning to the screen (for example from system settings) bumps refreshKey so the
    // permission and settings are read again.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the owner, so if it changes the old observer is removed in onDispose and a fresh
    // one with its own resumedOnce flag is added.
    DisposableEffect(lifecycleOwner) {
        // The first ON_RESUME belongs to the initial entry, which the LaunchedEffect below already
        // covers; without this flag the screen would load twice on arrival.
        var resumedOnce = false
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                if (resumedOnce) refreshKey++ else resumedOnce = true
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Recomputed only when refreshKey changes, so a permission changed in system settings shows up
    // after the next resume rather than on every recomposition.
    val notificationsEnabled = remember(refreshKey) {
        NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    // Runs once with key 0 on entry and again for each bump; a bump during a running load cancels
    // that coroutine and starts a new one.
    LaunchedEffect(refreshKey) {
        loadProfileJob(profileApi, newMatchesState, newMessagesState, marketingState, activityReminderState, referralActivityState, tutorialsEnabledState, subscriptionApi, hasSubscriptionState, autoRenewState, expiryState, subscriptionActiveState)
    }

    val instructionText = instruction
    // Keyed on the current text, so setting a new message, or clearing it, cancels any pending
    // clearErrorAfterDelay and starts another.
    LaunchedEffect(instructionText) {
        clearErrorAfterDelay(instructionState)
    }

    Box(Modifier.fillMaxSize()) {
        // These handlers are recreated on every recomposition of the Box, and because they hold
        // the state objects rather than copies, they see current values whenever they are invoked.
        val onToggle = EditActionHandler(newMatchesState, subscriptionActiveState, newMessagesState, marketingState, activityReminderState, referralActivityState, tutorialsEnabledState, loadingState, hasSubscriptionState, autoRenewState, cancelDialogState, scope, subscriptionApi, expiryState, instructionState)
        // Each tap builds a new DeferredProvider and calls it at once; the same lambda serves the
        // disabled switches and the ErrorState.
        val onSettingsApp: () -> Unit = { DeferredProvider(context, 7)() }
        val onDone = LaunchEffectAction(session, scope, subscriptionActiveState, loadingState, profileApi, activityReminderState, marketingState, newMatchesState, newMessagesState, referralActivityState, tutorialsEnabledState)
        // The prompt exists only while cancelDialog is true. onKeep just closes it, while onCancel
        // launches prolongSubscription with false in the composable's scope, passing the loading,
        // auto-renew, expiry, instruction and dialog holders.
        val cancelPrompt =
            if (cancelDialog) CancelRenewalPrompt(
                until = expiry,
                onKeep = { cancelDialog = false },
                onCancel = { scope.launch { prolongSubscription(subscriptionApi, false, loadingState, autoRenewState, expiryState, instructionState, cancelDialogState) } },
            ) else null

        // Sections below the notification block move down while its "disabled" banner is shown
        val contentTop = if (!notificationsEnabled) baseHeight + extraHeight else baseHeight
        // Same shift as contentTop: 618 dp normally, 770 dp with the banner. Each section's first
        // cell sits 36 dp below its header.
        var subscriptionTop = expandedHeight
        if (!notificationsEnabled) {
            subscriptionTop += extraHeight
        }

        // A notification switch shows on only when both the stored preference and the system
        // permission are on, and with the permission off each tap opens app settings instead of
        // reaching onToggle. The content and subscription switches always go through ClickHandler
        // and onToggle, whatever the permission state.
        showNotificationsSettings(
            PlSettings(
                sections = listOf(
                    PlSettingsSection(
                        headerHeight = 104.dp + 18.dp,
                        title = "Уведомления",
                        cells = listOf(
                            PlSwitcherCell(
                                y = 158.dp,
                                title = "Новые пары",
                                isOn = newMatches && notificationsEnabled,
                                onSwitchToggle =
                                    if (notificationsEnabled) { { onToggle(NotificationType.NewMatch) } }
                                    else onSettingsApp,
                            ),
                            PlSwitcherCell(
                                y = 218.dp,
                                title = "Новые сообщения",
                                isOn = newMessages && notificationsEnabled,
                                onSwitchToggle =
                                    if (notificationsEnabled) { { onToggle(NotificationType.NewMessages) } }
                                    else onSettingsApp,
                            ),
                            PlSwitcherCell(
                                y = 278.dp,
                                title = "Рекламные предложения",
                                isOn = marketing && notificationsEnabled,
                                onSwitchToggle =
                                    if (notificationsEnabled) { { onToggle(NotificationType.Marketing) } }
                                    else onSettingsApp,
                            ),
                            PlSwitcherCell(
                                y = 338.dp,
                                title = "Напоминания об активности",
                                isOn = activityReminder && notificationsEnabled,
                                onSwitchToggle =
                                    if (notificationsEnabled) { { onToggle(NotificationType.ActivityReminder) } }
                                    else onSettingsApp,
                            ),
                            PlSwitcherCell(
                                y = 398.dp,
                                title = "Приглашение друзей",
                                isOn = referralActivity && notificationsEnabled,
                                onSwitchToggle =
                                    if (notificationsEnabled) { { onToggle(NotificationType.ReferralActivity) } }
                                    else onSettingsApp,
                            ),
                        ),
                        rightAction =
                            if (!notificationsEnabled) SectionRightAction(
                                text = "Выключены",
                                color = WADBlue,
                                onClick = null,
                            ) else null,
                    ),
                    PlSettingsSection(
                        headerHeight = contentTop,
                        title = "Контент",
                        cells = listOf(
                            PlSwitcherCell(
                                y = contentTop + 36.dp,
                                title = "Обучающие видео",
                                isOn = tutorialsEnabled,
                                onSwitchToggle = ClickHandler(5, onToggle),
                            ),
                        ),
                        rightAction = null,
                    ),
                    PlSettingsSection(
                        headerHeight = subscriptionTop,
                        title = "Подписка",
                        cells = listOf(
                            PlSwitcherCell(
                                y = subscriptionTop + 36.dp,
                                title = "Продлевать автоматически",
                                isOn = autoRenew,
                                onSwitchToggle = ClickHandler(6, onToggle),
                                highlightColor = if (hasSubscription) WADUnitBlue else WADBlue,
                            ),
                        ),
                        rightAction = when {
                            // The order of branches matters: hasSubscription is checked first, so
                            // an autoRenew flag left true without a subscription still shows the
                            // purchase action.
                            !hasSubscription -> SectionRightAction(
                                text = "Оформить",
                                color = WADNavy,
                                onClick = onOpenSubscription,
                            )
                            // With renewal on the label is fixed; otherwise it shows the expiry,
                            // for example day 5 of the third month gives "До 5 Марта".
                            autoRenew -> SectionRightAction("Активна", WADUnitBlue, null)
                            else -> SectionRightAction(formatExpiry(expiry), WADUnitBlue, null)
                        },
                    ),
                ),
                doneColor = if (subscriptionActive) WADNavy else WADGreen,
                snack = instruction,
                loading = loading,
                instruction =
                    if (!notificationsEnabled) ErrorState(
                        collapsedHeight.value,
                        onSettingsApp,
                    ) else null,
                sheet = cancelPrompt?.let { prolong ->
                    SystemSheet(
                        y = 304.dp,
                        height = 506.dp,
                        title = "Отключить продление подписки?",
                        titleHeight = 24.dp,
                        icon = R.drawable.bolt,
                        text = buildString {
                            // formatExpiry is reused here and its "До " prefix is stripped,
                            // leaving "5 Марта" in the example above.
                            val formatted = formatExpiry(prolong.until)
                            // A null or unparsable expiry yields "Активна", which lacks the
                            // prefix, so until stays empty and the sentence below falls back to a
                            // generic end-of-period phrase.
                            val until = if (formatted.startsWith("До ")) formatted.removePrefix("До ") else ""
                            append("Платные функции перестанут работать ")
                            append(if (until.isBlank()) "по окончании периода" else until)
                            append(". Деньги списываться не будут")
                        },
                        textHeight = 40.dp,
                        buttons =
                            listOf(
                                SheetButton(
                                    text = "Оставить продление",
                                    secondary = false,
                                    onClick = prolong.onKeep,
                                ),
                                SheetButton(
                                    text = "Выключить продление",
                                    secondary = true,
                                    onClick = prolong.onCancel,
                                ),
                            ),
                        onScrim = null,
                    )
                },
                onBack = onBack,
                onDone = onDone,
            ),
        )
    }
}

// ── Helpers ───────────────────────────────────────────────────────────────────

fun formatExpiry(iso: String?): String {
    // A null input gets the same label shown for an active, auto-renewing subscription.
    if (iso == null) return "Активна"
    // A full offset timestamp is tried first, keeping the day in the string's own offset rather
    // than the device zone. Failing that, the first ten characters are read as a plain yyyy-MM-dd
    // date at UTC midnight, and if both fail the function returns "Активна" without throwing.
    val offsetDateTime =
        runCatching { OffsetDateTime.parse(iso) }.getOrNull()
            ?: runCatching { LocalDate.parse(iso.take(10)).atStartOfDay().atOffset(ZoneOffset.UTC) }
                .getOrNull()
            ?: return "Активна"
    val day = offsetDateTime.dayOfMonth
    // monthValue runs from 1 to 12, so subtracting 1 gives an index from 0 to 11 into the
    // twelve-entry list.
    val month = monthNames[offsetDateTime.monthValue - 1]
    return "До $day $month"
}

/**
 * Genitive month names, so "day month" reads naturally; the order must stay January to December
 * because formatExpiry indexes this list by monthValue - 1.
 */
val monthNames =
    listOf(
        "Января", "Февраля", "Марта", "Апреля", "Мая", "Июня",
        "Июля", "Августа", "Сентября", "Октября", "Ноября", "Декабря",
    )
