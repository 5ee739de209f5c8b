/*
 * Routes the profile tab to its pages through one saved screen value, turns deep links into page
 * switches, and builds the tab's positioned model. ProfileTabScreen shows either a page or
 * ProfileHome. ProfileHome holds the overlay state for the reason sheet, the confirm dialog, the
 * countdown and the e-mail and support forms. It reduces that state to one DialogEvent by priority
 * and passes it, with the collected ui state, to buildProfileTab. That function places every block
 * with a running y, so each section sits below the last, and ProfileTabContent draws the result.
 * Deleting goes from the row to the reason sheet, the confirm dialog, then a ten-second countdown,
 * and clearing the countdown at any point stops it.
 */
package app.profile2

import androidx.activity.compose.BackHandler
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.auth.ui.ViewModelFactory
import app.camera.ui.MediaUtils
import app.actions.Action
import app.di.AppContainer
import app.events.screen.CardComposables.EventsScreen
import app.input.FaqScreen
import app.input.ReferralScreen
import app.input.SubscriptionScreen
import app.ui.components.InviteContent
import kotlinx.coroutines.CoroutineScope
import ru.valrarel.app.core.network.api.EventCardDto
import app.media.DeferredProvider
import app.render.PlSheetButton
import app.render.PlSystemSheet
import app.render.PlText
import app.scoring.scoringContent
import app.scoring.tierLabel
import app.theme.ColorTokens
import app.theme.Typography
import app.voice.VoiceInterviewScreen
import ru.valrarel.app.core.network.model.UserProfileDto
import java.time.LocalDate
import java.time.Period

/**
 * The profile tab and the pages it opens (settings with the subscription, the editor, media,
 * communities, the selfie verification, the trust checks, the events with their company invites).
 * Back from a page returns to the tab and reloads the profile. [trustTier] and [trustScore] are the
 * trust level loaded at the start, if any. A deep [link] (its action and the page word it names)
 * opens its page; [onLinkDone] is called once it is taken.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ProfileTabScreen(
    container: AppContainer, trustTier: Any? = null, trustScore: Any? = null,
    link: Pair<Action, String>? = null, onLinkDone: () -> Unit = {},
) {
    // viewModel() ties the instance to the surrounding ViewModelStoreOwner, so recompositions and
    // page switches reuse the same one; the factory receives only the profile API and the session
    // manager.
    val vm: ProfileViewModel = viewModel(factory = ViewModelFactory(container.profileApi, container.sessionManager))
    // rememberSaveable keeps the open page across activity recreation, while the link states below
    // use plain remember and start over empty.
    val screen = rememberSaveable { mutableStateOf(Screen.Home) }
    // Keyed on vm, so one callback object serves as onBack or onClose for every page and as the
    // system back handler.
    val back = remember(vm) { NavigationToggle(vm, screen, 1) }
    // A link's event and flags wait here until the events page has handled them.
    val linkEventId = remember { mutableStateOf<String?>(null) }
    val linkInvited = remember { mutableStateOf(false) }
    val linkInbox = remember { mutableStateOf(false) }
    // Set by the events page just before it switches to CompanyInvite; that page reads it back and
    // draws nothing while it is null.
    val inviteEvent = remember { mutableStateOf<EventCardDto?>(null) }
    val action = link?.first
    // Restarts whenever link changes. A missing action passes a null event id and false for both
    // flags, and the setter receives the three link states and screen to write into.
    LaunchedEffect(link, ProfileTabSetter(action?.eventId, action?.acceptInvite == true, action?.invited == true, linkEventId, linkInvited, linkInbox, screen, null) as suspend CoroutineScope.() -> Unit)
    // Keyed on the same link, so it runs alongside the setter above; a null link returns early,
    // and then onLinkDone is not called.
    LaunchedEffect(link) {
        val page = link?.second ?: return@LaunchedEffect
        when {
            "event" in page || "invite" in page -> screen.value = Screen.Events
            page == "subscription" -> screen.value = Screen.Subscription
            page == "profile-edit" -> screen.value = Screen.Edit
            page == "community" -> screen.value = Screen.Communities
            page == "referral" -> screen.value = Screen.Referral
            page == "verify" -> screen.value = Screen.Verification
            page == "scoring" -> screen.value = Screen.Scoring
            page == "voice" -> screen.value = Screen.Voice
        }
        onLinkDone()
    }
    // Registered only away from the tab itself, so back on the tab falls through to whatever
    // handler sits outside this screen.
    if (screen.value != Screen.Home) BackHandler(onBack = back)
    // Every screen value not listed, Home included, shows ProfileHome. The trust text reads
    // trustTier as a String and trustScore as an Int: a tier with score 72 gives "Доверие:
    // <label>, 72 из 100", a tier alone drops the score part, and no tier gives null, which
    // removes the trust row from the menu.
    when (screen.value) {
        // The invite callback casts its argument to EventCardDto, stores it and switches to
        // CompanyInvite. The trailing lambda clears the three link states so the same link is not
        // handed to the events page again.
        Screen.Events -> EventsScreen(container, back, { inviteEvent.value = it as EventCardDto; screen.value = Screen.CompanyInvite },
            linkEventId.value, linkInbox.value, linkInvited.value) {
            linkEventId.value = null
            linkInbox.value = false
            linkInvited.value = false
        }
        Screen.CompanyInvite -> inviteEvent.value?.let { InviteContent(container, it, onClose = back) }
        Screen.Referral -> ReferralScreen(container.feedApi, back, null)
        Screen.Settings -> NotificationSettings(
            container.profileApi, container.mediaApi, container.sessionManager,
            onBack = back, onOpenSubscription = { screen.value = Screen.Subscription },
        )
        Screen.Subscription -> SubscriptionScreen(container.mediaApi, container.dataApi, onClose = back)
        Screen.Edit -> ProfileEditScreen(container, onBack = back, onVoice = { screen.value = Screen.Voice })
        Screen.Media -> ProfileMediaScreen(container, onBack = back)
        Screen.Communities -> CommunitiesScreen(container.catalogApi, onBack = back)
        Screen.Faq -> FaqScreen(container.notificationApi, onBack = back)
        // The rules page reuses the prompt list, and its onNext acts as back.
        Screen.Rules -> PromptList(CommunityRules.rules, onNext = back, bottomText = "Правила сообщества")
        Screen.Voice -> VoiceInterviewScreen(container, onClose = back)
        Screen.Verification -> MediaUtils.CameraCaptureScreen(container, onDone = back, enabled = true)
        Screen.Scoring -> scoringContent(container, onClose = back)
        else -> ProfileHome(vm, screen, (trustTier as String?)?.let { tier ->
            "Доверие: ${tierLabel(tier)}" + ((trustScore as Int?)?.let { ", $it из 100" } ?: "")
        })
    }
}

/** The tab itself, with its overlays: delete reasons, the confirm dialog, the countdown and the forms. */
@Composable
private fun ProfileHome(vm: ProfileViewModel, screen: MutableState<Screen>, trust: String?) {
    // Needed only by the privacy row's DeferredProvider.
    val context = LocalContext.current
    val ui = vm.stateFlow.collectAsState()
    // All overlay state uses remember, so it is dropped when ProfileHome leaves composition, for
    // example when a page opens. Each nullable draft doubles as an open flag: a form is shown
    // exactly while its text is non-null.
    val reason = remember { mutableStateOf<String?>(null) }
    // Seconds left before deletion; null means no countdown. The dialog's confirm button sets it
    // to 10.
    val countdown = remember { mutableStateOf<Int?>(null) }
    val dialog = remember { mutableStateOf(false) }
    var sheet by remember { mutableStateOf(false) }
    val emailDraft = remember { mutableStateOf<String?>(null) }
    val marketing = remember { mutableStateOf(true) }
    val reportText = remember { mutableStateOf<String?>(null) }
    val contactEmail = remember { mutableStateOf("") }

    // The countdown runs while it is set; at zero the account is deleted with the picked reason.
    val counting = countdown.value != null
    // Keyed on the boolean rather than the number, so each tick does not restart the effect.
    // Setting countdown back to null flips the key, which cancels the running coroutine; both
    // cancel buttons stop the deletion this way.
    LaunchedEffect(counting) {
        if (counting) resendCountdownJob(vm, countdown, reason)
    }
    val state = ui.value
    // Restarts whenever either message changes, so a newer toast or error cancels the wait started
    // for the previous one.
    LaunchedEffect(state.toast, state.error) { clearErrorsAfterDelay(vm, ui) }

    val profile = state.profile
    // Only one overlay is shown at a time, in this order: countdown, reason sheet, support form,
    // e-mail form. While the countdown runs, an open form's draft is kept but not drawn.
    val event: DialogEvent? = when {
        countdown.value != null -> Timer(countdown.value ?: 0) { countdown.value = null }
        // Picking a reason closes the sheet, stores the reason and opens the confirm dialog, in
        // that order.
        sheet -> Reason { picked ->
            sheet = false
            reason.value = picked as String?
            dialog.value = true
        }
        // Input is cut to 1000 characters to match the "n / 1000" counter; a pasted 1200-character
        // text keeps its first 1000.
        reportText.value != null -> ReportItem(
            reportText.value.orEmpty(), contactEmail.value,
            { reportText.value = it.take(1000) }, { contactEmail.value = it },
            ProfileSaveAction(vm, reportText, contactEmail, 1), { reportText.value = null },
        )
        emailDraft.value != null -> EmailItem(
            emailDraft.value.orEmpty(), marketing.value,
            { emailDraft.value = it }, { marketing.value = !marketing.value },
            ProfileSaveAction(vm, emailDraft, marketing, 0), { emailDraft.value = null },
        )
        else -> null
    }
    // An absent address gives an empty draft, which is still non-null, so the form opens.
    // Marketing starts from the profile and defaults to on.
    val openEmail = {
        emailDraft.value = profile?.profileInfo?.email.orEmpty()
        marketing.value = profile?.profileInfo?.marketingIsOn ?: true
    }
    // While counting, the main button cancels the countdown instead of calling vm's logout,
    // matching the «Отменить удаление» label that buildProfileTab gives it in that state.
    val taps = PlProfileTaps(
        onSettings = { screen.value = Screen.Settings },
        onEdit = { screen.value = Screen.Edit },
        onPhoto = { screen.value = Screen.Media },
        onVisibility = vm::toggleVisibility,
        onVerify = { screen.value = Screen.Verification },
        onPremium = { screen.value = Screen.Subscription },
        onEmail = openEmail,
        onCell = { cell ->
            when ((cell as PlProfileCell).icon) {
                ICON_FAQ -> screen.value = Screen.Faq
                ICON_TRUST -> screen.value = Screen.Scoring
                ICON_RULES -> screen.value = Screen.Rules
                // An empty string, not null, opens the support form, with the contact address
                // pre-filled from the profile.
                ICON_SUPPORT -> {
                    reportText.value = ""
                    contactEmail.value = profile?.profileInfo?.email.orEmpty()
                }
                ICON_COMMUNITIES -> screen.value = Screen.Communities
                ICON_PRIVACY -> DeferredProvider(context, 6).invoke()
                // First step of deletion: the reason sheet. The dialog and the countdown follow
                // from its pick.
                ICON_DELETE -> sheet = true
            }
        },
        onButton = if (counting) ({ countdown.value = null }) else vm::logout,
        onBottomButton = { countdown.value = null },
    )
    ProfileTabContent(buildProfileTab(state, event, trust), taps)
    // Drawn after the tab content so it stacks above it.
    if (dialog.value) DeleteProfileDialog(dialog, countdown, reason)
}

/**
 * «Удалить профиль?»: [Удалить] closes the dialog and starts the 10-second countdown, [Отмена]
 * forgets the reason and closes it.
 */
@Composable
private fun DeleteProfileDialog(dialog: MutableState<Boolean>, countdown: MutableState<Int?>, reason: MutableState<String?>) {
    // Confirm starts the countdown and leaves the reason set for use when the countdown reaches
    // zero. An outside tap only closes the dialog and keeps the stored reason, whereas Отмена
    // clears it. Both actions are remembered so the buttons keep the same lambdas across
    // recompositions.
    AlertDialog(
        onDismissRequest = { dialog.value = false },
        confirmButton = {
            val action = remember { { dialog.value = false; countdown.value = 10 } }
            TextButton(action, content = ProfileComposables.DELETE_BUTTON)
        },
        dismissButton = {
            val action = remember { { reason.value = null; dialog.value = false } }
            TextButton(action, content = ProfileComposables.CANCEL_BUTTON_DEFAULT)
        },
        title = { Text("Удалить профиль?", style = Typography.titleMedium) },
        text = { Text("Твои данные пропадут навсегда и мы не сможем их восстановить.", style = Typography.emphasis) },
    )
}

/**
 * Menu rows are told apart by these values alone. buildProfileTab draws each row with its value as
 * the icon, and onCell routes taps by matching the same value, so changing one constant changes
 * both the drawn image and the route.
 */
private const val ICON_FAQ = 2131230967
private const val ICON_SUPPORT = 2131231034
private const val ICON_COMMUNITIES = 2131230943
private const val ICON_RULES = 2131231025
private const val ICON_PRIVACY = 2131230992
private const val ICON_DELETE = 2131231039
private const val ICON_TRUST = 2131230945

/**
 * Colour for the delete row's label and icon tint.
 */
private val DELETE_COLOR = Color(4294598461L)

/** A label as the tab's layout places them: x, y, w, h on the 390-wide canvas. */
private fun label(s: String, x: Number, y: Number, w: Number, h: Number, style: androidx.compose.ui.text.TextStyle, color: Color, center: Boolean = true, wrap: Boolean = true) =
    PlText(s, x.toFloat().dp, y.toFloat().dp, w.toFloat().dp, h.toFloat().dp, style, color, center = center, wrap = wrap)

private fun ageText(birthday: String?): String? {
    // take(10) keeps the date part of a timestamp such as "1995-04-12T10:00:00". A null birthday
    // or an unparsable string throws inside runCatching, so the age comes out as null and the
    // label stays empty.
    val years = runCatching { Period.between(LocalDate.parse(birthday?.take(10)), LocalDate.now()).years }.getOrNull() ?: return null
    // Russian plural agreement, with 11–14 checked first: 21 gives "год", 23 gives "года", 25
    // gives "лет", and 112 gives "лет" because 112 % 100 is 12.
    val word = when {
        years % 100 in 11..14 -> "лет"
        years % 10 == 1 -> "год"
        years % 10 in 2..4 -> "года"
        else -> "лет"
    }
    return "$years $word"
}

/**
 * Lays the tab out from the loaded profile on the 390-wide canvas, as in its design: header,
 * name, visibility switch, the verify card (until verified), the offer card, the e-mail card or
 * row, the menu (led by the [trust] level when it is known) and «Выйти», each below the last;
 * [event] adds what stands over the screen.
 */
internal fun buildProfileTab(state: ProfileUiState, event: DialogEvent?, trust: String? = null): PlProfileTab {
    // Before the profile loads, every value below falls back: not verified, not visible, an empty
    // name, 0% completion and no photo URL.
    val profile: UserProfileDto? = state.profile
    val info = profile?.profileInfo
    val personal = profile?.personalInfo
    val verified = info?.isVerified == true
    val visible = info?.isVisible == true
    // The same Timer event decides the gear tint, the dim overlay, the big counter, the bottom
    // button and the main button's label, so all of them switch together.
    val counting = event is Timer

    // The gear turns black while the countdown runs, and the completion percent defaults to 0.
    val top = PlProfileTop(
        2131230972, 45.5.dp, 114.dp, null, 131.dp, 70.dp, 128.dp, 2131231004, 304.5.dp, 114.dp,
        if (counting) ColorTokens.black else ColorTokens.accent, ColorTokens.accent,
        31.5.dp, 101.dp, 68.dp, 66.dp, 290.5.dp, 101.dp, 68.dp, 66.dp,
        label("${info?.surveyPercentage ?: 0}%", 304.5, 155, 40, 16, Typography.variable, ColorTokens.warning),
        304.5.dp, 155.dp, 40.dp, 16.dp,
        profile?.getLeadingPhotoUrl(),
    )
    // Missing, blank and "—" parts are dropped: "Анна" with "—" gives "Анна", and with no parts
    // the name is "".
    val fullName = listOfNotNull(personal?.firstName, personal?.lastName).filter { it.isNotBlank() && it != "—" }.joinToString(" ")
    // Unverified, the label spans 70–320, centred on 195, the middle of the 390 canvas. Verified,
    // it moves 16 left so the check drawn at x 312 fits after it.
    val nameLabel = label(fullName, if (verified) 54 else 70, 219, 250, 22, Typography.titleSmall, ColorTokens.black, wrap = false)
    val ageLabel = label(ageText(personal?.birthday).orEmpty(), 16, 250, 358, 20, Typography.bodyLarge, ColorTokens.neutral100)
    // The check is drawn with the same value as ICON_TRUST.
    val name = if (verified) ProfileNameCell(nameLabel, ageLabel, 2131230945, 312.dp, 218.dp, 24.dp, ColorTokens.accent)
    else ProfileNameCell(nameLabel, ageLabel)
    // The thumb sits right with the label before it while the profile is seen by all, and left
    // with the label after it while only pairs see it.
    val switcher = if (visible) PlProfileSwitch(
        91.dp, 290.dp, 208.dp, 52.dp, 249.dp, 294.dp, 46.dp, 44.dp, 2131231021,
        label("Анкету видно всем", 111, 307, 130, 18, Typography.caption, ColorTokens.white),
        ColorTokens.warning, ColorTokens.accent, if (state.visibilityActing) ColorTokens.warning else null,
    ) else PlProfileSwitch(
        91.dp, 290.dp, 208.dp, 52.dp, 95.dp, 294.dp, 46.dp, 44.dp, 2131230985,
        label("Видят только пары", 149, 307, 130, 18, Typography.caption, ColorTokens.warning),
        ColorTokens.accent, ColorTokens.accentMuted, if (state.visibilityActing) ColorTokens.accent else null,
    )

    // Running vertical cursor. Each block below is placed at y and then advances it, so inserting
    // a block means advancing y after it, or everything beneath overlaps.
    var y = 366f
    // The verify card exists only while unverified. It takes 328 plus an 8 gap, so the offer moves
    // from 366 to 702.
    val verify = if (verified) null else {
        // Each tag puts its icon 16 right and 9 down from its corner and its text 48 right and 11
        // down.
        val tag = { x: Float, ty: Float, w: Float, icon: Int, text: String, tw: Float ->
            PlProfileTag(x.dp, ty.dp, w.dp, 42.dp, icon, (x + 16).dp, (ty + 9).dp,
                label(text, x + 48, ty + 11, tw, 20, Typography.bodyLarge, ColorTokens.warning, wrap = false), ColorTokens.warning)
        }
        ProfileVerifyInfo(
            12f, y, 366f, 328f, 2131231071, 167f, y + 24,
            label("Получи\u00a0галочку →", 32, y + 88, 326, 24, Typography.headline, ColorTokens.black),
            label("Подтверди личность — сделай селфи", 32, y + 120, 326, 18, Typography.caption, ColorTokens.secondary),
            listOf(
                tag(80.5f, y + 154, 229f, 2131231036, "Бесплатно и\u00a0быстро", 161f),
                tag(42f, y + 204, 137f, 2131230997, "+2 лайка", 69f),
                tag(187f, y + 204, 161f, 2131231021, "+60% охват", 93f),
                tag(90.5f, y + 254, 209f, 2131230943, "Больше симпатий", 141f),
            ),
        ).also { y += 328 + 8 }
    }
    // Within the 300-high offer card, the icon sits at card y + 24, the title at + 96, the
    // subtitle at + 168, and the button at + 236 with its label 16 lower.
    val offer = ProfileOfferCell(
        12.dp, y.dp, 366.dp, 300.dp,
        listOf(ProfileCircle(360.5.dp, 92.5.dp, 60.5.dp), ProfileCircle(251.5.dp, 128.5.dp, 49.5.dp), ProfileCircle(4.5.dp, 239.5.dp, 104.5.dp)),
        2131231128, 167.dp, (y + 24).dp, ColorTokens.surface,
        label("Любовь без\u00a0границ", 32, y + 96, 326, 64, Typography.display, ColorTokens.white),
        label("Узнай, кто поставил лайк твоей\u00a0анкете", 32, y + 168, 326, 48, Typography.headline, ColorTokens.white),
        label("Выбрать тариф", 133.5, y + 252, 123, 20, Typography.emphasis, ColorTokens.black, wrap = false),
        20.dp, (y + 236).dp, 350.dp, 56.dp, ColorTokens.black, 56.dp, null,
    )
    // No gap is added here; each following block adds its own top space.
    y += 300

    // A blank address counts as missing and gets the add-e-mail card instead of the row.
    val email = info?.email?.takeIf { it.isNotBlank() }
    var head: PlProfileHead? = null
    var emailCell: ProfileIconCell? = null
    var emailRow: PlProfileEmail? = null
    // Verified, no e-mail: y goes 666 → 698 for the title, the card sits at 782–850, and y ends at
    // 850.
    if (email == null) {
        // The description sits 32 below the title and is 36 high; the icon card starts 16 below it.
        y += 32
        head = PlProfileHead(
            label("Добавь почту", 16, y, 358, 24, Typography.headline, ColorTokens.black),
            label("Так мы сможем связаться с\u00a0тобой, если возникнут проблемы с\u00a0приложением или аккаунтом", 16, y + 32, 358, 36, Typography.caption, ColorTokens.neutral100),
        )
        // The dash pair is handed to ProfileIconCard's dashed stroke.
        emailCell = ProfileIconCell(12.dp, (y + 84).dp, 366.dp, 68.dp, 2131230960, 32.dp, 16.dp, ColorTokens.accent, 2f to 8f)
        y += 84 + 68
    } else {
        // The row spans the full width and is 110 high; its title sits at row y + 24 and the
        // address 36 below that.
        y += 24
        // With an address, a verified profile has its row at 690–800.
        emailRow = PlProfileEmail(
            label("Электронная почта", 16, y + 24, 198, 24, Typography.headline, ColorTokens.neutral100, center = false),
            2131230959, 350.dp, (y + 24).dp,
            label(email, 16, y + 60, 358, 18, Typography.caption, ColorTokens.neutral100, center = false),
            ColorTokens.accent, 0.dp, y.dp, 390.dp, 110.dp,
        )
        y += 110
    }
    // The first menu row starts 32 below the card above it; rows are 60 high with no gap.
    y += 32
    // listOfNotNull drops the trust row when trust is null, leaving six rows; otherwise there are
    // seven, and every index below shifts by one.
    val menu = listOfNotNull(
        trust?.let { Triple(ICON_TRUST, it, ColorTokens.black) },
        Triple(ICON_FAQ, "Часто спрашивают", ColorTokens.black),
        Triple(ICON_SUPPORT, "Связаться с\u00a0нами", ColorTokens.black),
        Triple(ICON_COMMUNITIES, "Твои сообщества", ColorTokens.black),
        Triple(ICON_RULES, "Правила сообщества", ColorTokens.black),
        Triple(ICON_PRIVACY, "Политика конфиденциальности", ColorTokens.black),
        Triple(ICON_DELETE, "Удалить профиль", DELETE_COLOR),
    ).mapIndexed { i, (icon, text, color) ->
        val rowY = y + 60 * i
        // Every row but delete gets a divider, so the last row has none.
        PlProfileCell(12.dp, rowY.dp, 366.dp, 60.dp, icon, 16.dp, (rowY + 18).dp, 24.dp,
            label(text, 56, rowY + 20, 318, 20, Typography.bodyLarge, color, center = false), color, divider = icon != ICON_DELETE)
    }
    // Verified, with an address and seven rows: the rows span 832–1252, and the button lands at
    // 1284.
    y += 60 * menu.size + 32
    // While the account is about to go, the exit button's place holds «Отменить удаление».
    val button = if (counting) ProfileButtonState(12f, y, 366f, 56f, label("Отменить удаление", 114, y + 16, 162, 20, Typography.emphasis, ColorTokens.black, wrap = false))
    else ProfileButtonState(12f, y, 366f, 56f, label("Выйти", 169.5, y + 16, 51, 20, Typography.emphasis, ColorTokens.accent, wrap = false))
    // In that case y ends at 1340, and the frame is 1451 high.
    y += 56

    // A toast takes precedence over an error when both are set.
    val message = state.toast ?: state.error
    // The snack fill is Color's packed value stored as Long; ProfileTabContent turns it back with
    // toULong, so the bits come back unchanged.
    return PlProfileTab(
        top = top, name = name, switcher = switcher, verify = verify, offer = offer,
        head = head, emailCell = emailCell, cells = menu, button = button, email = emailRow,
        snack = message?.let { ProfileTabSnack(54f, 56f, label(it, 20, 72, 350, 20, Typography.bodyLarge, ColorTokens.white), ColorTokens.black.value.toLong()) },
        overlay = if (event is Timer) ColorTokens.neutral100 else null,
        sheet = (event as? Reason)?.let { reasons ->
            PlSystemSheet(
                466.dp, 344.dp, "Почему хочешь\u2028удалить профиль?", 48.dp, null, null, 0.dp,
                listOf("Я нашел пару", "Не нравится приложение", "Уже неактуально", "Другое").mapIndexed { i, text ->
                    PlSheetButton(text, true, onClick = OptionSelector(reasons, i) as () -> Unit)
                },
            )
        },
        form = when (event) {
            is EmailItem -> PlProfileForm(
                269.dp, 240.dp,
                listOf(PlProfileField(12.dp, 293.dp, 366.dp, 56.dp, "Электронная почта", "yourem@il.com", value = event.value, onValueChange = event.onValue)),
                PlProfileCheck(12.dp, 357.dp, 366.dp, checked = event.marketing, onToggle = event.onMarketing),
                PlProfileFormButton(12.dp, 445.dp, 366.dp, 56.dp, "Сохранить",
                    if (event.value.isBlank()) ColorTokens.primary else ColorTokens.black, ColorTokens.white, event.onSave),
                onDismiss = event.onDismiss,
            )
            is ReportItem -> {
                // A filled text field is 108 high instead of 56 and starts 52 higher, so its
                // bottom stays where the empty one ends.
                val tall = event.text.isNotEmpty()
                // The panel top moves up by the same 52 as the field, and its height grows by 52,
                // so it ends at 509 either way (293 + 216 and 241 + 268). The send button turns
                // black once there is text.
                PlProfileForm(
                    if (tall) 241.dp else 293.dp, if (tall) 268.dp else 216.dp,
                    listOf(
                        PlProfileField(12.dp, if (tall) 265.dp else 317.dp, 366.dp, if (tall) 108.dp else 56.dp,
                            "Текст обращения", "Проблема или предложение", "${event.text.length} / 1000", event.text, event.onText),
                        PlProfileField(12.dp, 381.dp, 366.dp, 56.dp, "Почта для связи", "yourem@il.com", value = event.email, onValueChange = event.onEmail),
                    ),
                    null,
                    PlProfileFormButton(12.dp, 445.dp, 366.dp, 56.dp, "Отправить",
                        if (tall) ColorTokens.black else ColorTokens.primary, ColorTokens.white, event.onSend),
                    onDismiss = event.onDismiss,
                )
            }
            else -> null
        },
        timer = (event as? Timer)?.let {
            // The count is drawn over the dim overlay at fixed screen positions, not on the
            // scrolling canvas.
            PlProfileTimer(
                label("${it.seconds}", 86, 382, 219, 32, Typography.numberLarge, ColorTokens.white),
                label("секунд до удаления аккаунта", 86, 422, 219, 40, Typography.bodyLarge, ColorTokens.white),
            )
        },
        bottomButton = if (event is Timer) ProfileButtonState(12f, 746f, 366f, 56f, label("Отменить удаление", 114, 762, 162, 20, Typography.emphasis, ColorTokens.black, wrap = false)) else null,
        // The canvas ends 111 below the lowest button.
        frameHeight = (y + 111).dp,
    )
}
