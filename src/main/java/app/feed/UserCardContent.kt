/*
 * Turns live feed state, taps and box constraints into one PlFeedState and hosts FeedScreen inside
 * a vertically scrollable box. The content is an invocable object called with a
 * box-with-constraints scope and a composer. It derives geometry for an optional note sheet,
 * complaint sheet, notification sheet, undo card, empty view, guide, back card and swipe overlays.
 * Each remembered callback follows one pattern: open a group with W, read the slot with L, rebuild
 * and store with g0 when an input changed or the slot is empty, then close with q(false). These
 * openings and closings must stay balanced. The layout node opened with a0 is closed by the final
 * q(true).
 */
package app.feed

import cards.CardHelpers
import common.ActionLambda
import F4.d_2 as PageLambda
import profile.OffsetLambda
import ru.valrarel.app.core.network.model.UserCardDto
import screen.FeedScreenKt
import app.theme.ColorTokens as Colors
import app.theme.Typography
import app.render.ButtonState
import app.ui.components.LocalBottomBarHeight
import app.render.PlSheetButton as SheetButton
import app.render.PlSystemSheet as SystemSheet
import androidx.compose.ui.unit.dp
import app.feed.NoteSheetState as NoticeData
import app.feed.PlFeedState as FeedState
import app.feed.PlGuidePic as GuidePicState
import app.feed.PlFeedGuide as FeedGuideState
import app.feed.ProfileAnimationFunction as ScrollConsumer
import app.feed.SwipeKey as CardStyle2
import app.feed.PlFeedEmpty as FeedEmptyState
import C0.*
import I1.*
import n0.a

/**
 * Composable content of the user card screen.
 */
class UserCardContent(
    val density: I1.b_2,
    val constraintsState: C0.e0_2,
    val liveState: FeedLiveState,
    val actions: FeedLiveTaps,
    val banner: FeedState?,
    val title: String?,
    val showUserCard: Boolean,
    val topPadding: Float,
    val dimens: CardStyle2,
    val userCard: UserCardDto?,
    val cardListener: Any?,
    val offsetState: C0.h0_2<*>,
    val textMeasurer: w1.I_2,
    val bottomInset: Float,
    val photos: List<*>,
    val pagerState: C0.h0_2<*>,
) : (n0.u_2, C0.m_2, Int) -> Unit {

    /**
     * Recomputes all derived state on every non-skipped call. There is no caching beyond the
     * remembered lambdas.
     */
    override fun invoke(boxWithConstraintsScope: n0.u_2, composer: C0.m_2, changed: Int) {
        val dirty = if ((changed and 6) == 0) {
            // The scope scores 4 when g reports it differs and 2 otherwise. Mask 0x13 with result
            // 18 then means the scope is unchanged and bit 0 is clear.
            changed or (if ((composer as C0.q_2).g(boxWithConstraintsScope)) 4 else 2)
        } else changed
        // Nothing changed and recomposition may be skipped.
        if ((dirty and 0x13) == 18 && (composer as C0.q_2).C()) {
            (composer as C0.q_2).Q()
        } else {
            // The scope's a() serves as the viewport height in both the overflow calculation and
            // the bottom sheet geometry.
            val viewportHeight = (boxWithConstraintsScope as n0.v_2).a()
            val scrollOffset = (constraintsState as C0.k0_2).j()
            // The dp form of the scroll offset feeds the collapse check and the scroll field of
            // the final state.
            val scrollOffsetDp = density.m0(scrollOffset)
            // The tab top moves with the value in offsetState, added to the fixed content height.
            val tabTop = FeedDimens.contentHeight + (offsetState.value as I1.e_2).P
            val composerImpl = composer as C0.q_2
            // How far the content reaches past the bottom of the viewport.
            val overflow = tabTop + (composerImpl.l(LocalBottomBarHeight) as I1.e_2).P - viewportHeight
            // Remains 0 unless a non-empty note is measured, which selects the single-line sheet
            // geometry below.
            var messageLen = 0
            // Shared zero, used for the overflow bound, the rectangle origins and the
            // swipe-direction tests.
            val zero = 0f
            val maxScrollPx = density.y((s1.e_2.c(I1.e_2(overflow), I1.e_2(zero)) as I1.e_2).P)
            composerImpl.W(-367811592)
            // The scroll consumer depends on both the constraints state and the pixel limit, so a
            // change in either replaces the remembered lambda.
            val scrollChanged = composerImpl.g(constraintsState) or composerImpl.d(maxScrollPx)
            var scrollConsumer = composerImpl.L()
            val empty = C0.l_2.a
            if (scrollChanged || scrollConsumer === empty) {
                scrollConsumer = ScrollConsumer(maxScrollPx, constraintsState, 0)
                composerImpl.g0(scrollConsumer)
            }
            val consumeDelta = scrollConsumer as Function1<*, *>
            composerImpl.q(false)
            // The scroll state is built from the remembered consumer. Rebuilding the consumer
            // therefore hands a new delta handler to the scrollable box.
            val scrollState = G3.a_2.E0(consumeDelta, composerImpl)
            val feedBlankMessage = liveState.notePeer
            val messageSheet: NoticeData?
            if (feedBlankMessage != null) {
                val feedBlankSubtitle = liveState.noteValue
                // Text measuring is skipped for an empty note, so an empty field keeps the
                // one-line layout.
                if (feedBlankSubtitle.length != 0) {
                    val annotated = w1.f_2(6, feedBlankSubtitle, null)
                    val style = Typography.body
                    // The text is measured against a width of density.J(326f). Only the resulting
                    // line count is used.
                    val constraints = a.a_2.b(density.J(326f), 0, 13)
                    messageLen = textMeasurer.measure(annotated, style, constraints = constraints).lineCount
                }
                // More than one line picks the taller field. One line gives 56 and 260, and two or
                // more lines give 96 and 300.
                val messageY = if (messageLen > 1) 96f else 56f
                val feedBlankTopOffset = if (messageLen > 1) 300f else 260f
                val bannerBottom = viewportHeight - bottomInset
                // Example with viewport 800 and bottomInset 34: bannerBottom is 766, and the sheet
                // top is 506 for one line or 466 for several.
                val sheetTop = bannerBottom - feedBlankTopOffset
                // The non-breaking spaces keep the last words of the subtitle on one line.
                val sheetTitle = feedBlankMessage + " увидит твоё сообщение до\u00A0взаимной\u00A0симпатии"
                val feedNoticeTipGap = 36f
                val fieldTop = sheetTop + feedNoticeTipGap
                // The counter shows the number of characters in noteValue over 200. For a
                // 12-character note this is "12 / 200".
                val counter = "${feedBlankSubtitle.length} / 200"
                // With bannerBottom 766 and one line, the field sits at 766 − 72 − 56 = 638.
                val fieldBottom = bannerBottom - 72 - messageY
                // Grows by 20 per measured line with a floor of one line. Zero or one line gives
                // 20, and three lines give 60. The value is passed as valueHeight.
                val dotIndicatorWidth = 20f * (if (messageLen < 1) 1 else messageLen)
                // With bannerBottom 766 the button top is 702.
                val buttonTop = bannerBottom - 64
                val text = liveState.noteValue
                val sending = liveState.noteSending
                // Sending takes precedence: a note being sent shows Load even if the text would
                // otherwise disable the button. Otherwise B4.l_2.U0(text) selects Disabled.
                val tone = if (sending) {
                    ButtonState.Load
                } else if (B4.l_2.U0(text)) {
                    ButtonState.Disabled
                } else ButtonState.Default
                messageSheet = NoticeData(
                    sheetTop.dp,
                    feedBlankTopOffset.dp,
                    subtitle = sheetTitle,
                    subtitleHeight = feedNoticeTipGap.dp,
                    textY = fieldTop.dp,
                    counter = counter,
                    fieldY = fieldBottom.dp,
                    fieldHeight = messageY.dp,
                    value = text,
                    valueHeight = dotIndicatorWidth.dp,
                    blocked = sending,
                    buttonY = buttonTop.dp,
                    buttonState = tone
                )
            } else {
                messageSheet = null
            }
            composerImpl.W(-367746314)
            val taps = actions
            val complainSheet: SystemSheet?
            if (!liveState.report) {
                complainSheet = null
            } else {
                // Each reason/label pair returned for "user_card" becomes one sheet button, in the
                // order the list gives.
                val items = CardHelpers.complaintReasons("user_card").map { (reason, label) ->
                    val pending = liveState.reportSending
                    // Only the reason currently being sent shows Load. Every other reason is
                    // Disabled while any send is pending. For example, with pending B the buttons
                    // are A Disabled, B Load and C Disabled.
                    val state = if (pending == reason) {
                        ButtonState.Load
                    } else if (pending != null) {
                        ButtonState.Disabled
                    } else ButtonState.Default
                    // A group is opened and closed on each iteration, so the number of groups
                    // follows the number of reasons.
                    composerImpl.W(1940387464)
                    val clickChanged = composerImpl.g(taps) or composerImpl.g(reason)
                    var onClick = composerImpl.L()
                    if (clickChanged || onClick === empty) {
                        // The click lambda is rebuilt when taps or that reason changes, so each
                        // button sends its own reason.
                        onClick = ActionLambda(7, taps, reason)
                        composerImpl.g0(onClick)
                    }
                    val click = onClick as () -> Unit
                    composerImpl.q(false)
                    SheetButton(label, true, state, click)
                }
                // Tapping the scrim routes to onReportDismiss.
                complainSheet = SystemSheet(
                    490.dp, 320.dp, "На что хочешь пожаловаться?", 24.dp,
                    buttons = items, onScrim = taps.onReportDismiss
                )
            }
            composerImpl.q(false)
            val likeNotificationName = liveState.notifyPeer
            val instantNoticeSheet: SystemSheet?
            if (likeNotificationName != null) {
                val icon: Int? = 2131231114
                val mailSubtitle = "Когда $likeNotificationName поставит тебе лайк, узнай об этом сразу"
                val mailButtons = listOf(
                    SheetButton("Включить уведомления", false, onClick = taps.onNotifyEnable),
                    SheetButton("Пропустить", true, onClick = taps.onNotifyDismiss)
                )
                instantNoticeSheet = SystemSheet(
                    506.dp, 304.dp, "Не пропусти симпатию", 24.dp, icon, mailSubtitle, 40.dp, mailButtons,
                    taps.onNotifyDismiss
                )
            } else {
                instantNoticeSheet = null
            }
            val noItems: List<Nothing> = emptyList()
            // The undo card exists only when the incoming banner state carries a card.
            val previousCard = banner?.card
            val noticeCard: PlProfileCardState?
            if (previousCard != null) {
                val shownProfileTitle = title
                // A non-null title becomes the single undo photo's URL. Otherwise the card gets an
                // empty photo list.
                val undoPhotos = if (shownProfileTitle != null) {
                    listOf(PlUndoPhoto(photoUrl = shownProfileTitle))
                } else null
                val userPhotos = undoPhotos ?: noItems
                // The gradient rectangle is added only when the user card is shown. The note
                // counter is blanked and report is forced to true.
                noticeCard = previousCard.copy(
                    undoPhotos = userPhotos, summaryCenter = showUserCard,
                    gradientTopRect = if (showUserCard) PlaceholderRect(zero.dp, zero.dp, 366.dp, 80.dp) else null,
                    noteCounter = "", report = true
                )
            } else {
                noticeCard = null
            }
            val contentHeight = FeedDimens.contentHeight
            // A null reason gives no empty view. Only Error adds the "Обновить" retry button and
            // the retry icon.
            val emptyView = when (liveState.empty) {
                null -> null
                EmptyFeedReason.NoProfiles -> FeedEmptyState(
                    2131231118, 240.dp, "Анкеты закончились",
                    "Измени параметры поиска или\u00A0приходи\u00A0завтра", 40.dp, 504.dp
                )
                EmptyFeedReason.NoNetwork -> FeedEmptyState(
                    2131231116, 250.dp, "Нет интернета",
                    "Проверь подключение к\u00A0сети", 20.dp, 514.dp
                )
                EmptyFeedReason.Error -> {
                    val retryIcon: Int? = 2131231009
                    FeedEmptyState(
                        2131231116, 216.dp, "Не\u00A0загрузилось :(", "Попробуй обновить страницу", 20.dp,
                        480.dp, "Обновить", 127.5.dp, 554.dp, 135.dp, retryIcon
                    )
                }
            }
            val guide = liveState.guide
            // The default NavbarGeometry is used only with neither a user card nor a guide.
            // Otherwise it is built with filled = false.
            val navbar = if (!showUserCard && guide == null) NavbarGeometry() else NavbarGeometry(filled = false)
            // Any of the user card, the note sheet or a guide sets faceOnly.
            val hasOverlay = showUserCard || messageSheet != null || guide != null
            // The note sheet wins over the user card: with both present the face is shifted up 296
            // dp and clipped instead of using the swipe transform.
            val cardLayout = if (messageSheet != null) {
                FaceTransform(dy = (-296).dp, clip = true)
            } else if (showUserCard) {
                FaceTransform(topPadding.dp, dimens.dy, rotation = dimens.rot)
            } else null
            composerImpl.W(-367635607)
            val backCards: List<*>
            // A back card needs the user card shown, a userCard value and a card from
            // rememberCardState. Any missing step leaves the list empty.
            if (showUserCard) {
                val cards = userCard
                if (cards != null) {
                    val backCard = CardHelpers.rememberCardState(cards, 0, null, composerImpl, 12).card
                    val backCardLayout: BackCardLayout?
                    if (backCard != null) {
                        // Scale is relative to a 366-wide card. With backW 183, scale is 0.5, and
                        // the pager rectangle becomes 12, 12, 40, 4.
                        val scale = dimens.backW.value / 366
                        val padding = 24 * scale
                        val rect = PlaceholderRect(padding.dp, padding.dp, (80 * scale).dp, (8 * scale).dp)
                        val card = backCard.copy(
                            summaryRect = dimens.backSummary, pagerRect = rect,
                            gradientRect = dimens.backGradient
                        )
                        backCardLayout = BackCardLayout(
                            card, dimens.backX, dimens.backY, dimens.backW,
                            dimens.backH, dimens.backAlpha
                        )
                    } else {
                        backCardLayout = null
                    }
                    backCards = if (backCardLayout != null) listOf(backCardLayout) else noItems
                } else {
                    backCards = noItems
                }
            } else {
                backCards = noItems
            }
            composerImpl.q(false)
            val swipeOffset = topPadding
            // The first argument is true when topPadding is zero or positive, so it follows the
            // swipe direction.
            val photoOverlay = if (!showUserCard) {
                null
            } else {
                PlaceholderSwipeOverlay(
                    swipeOffset.compareTo(zero) >= 0, dimens.ovX, dimens.ovY, dimens.ovSide,
                    dimens.ovSide, dimens.ovRot, dimens.ovAlpha, false
                )
            }
            // Written as !(plainAlpha <= 0.01f), so the like overlay is shown for any larger
            // alpha, and also for NaN.
            val likeOverlay = if (showUserCard && !(dimens.plainAlpha <= 0.01f)) {
                PlaceholderSwipeOverlay(
                    swipeOffset.compareTo(zero) >= 0, 222.41.dp, 101.76.dp, 137.19.dp, 137.18.dp, 30.66f,
                    dimens.plainAlpha, true
                )
            } else null
            // Actions are pinned at the collapsed offset only once the scroll reaches the
            // threshold and the user card is hidden.
            val collapsedOffset = if (scrollOffsetDp.compareTo(FeedDimens.collapseThreshold) >= 0 && !showUserCard) {
                I1.e_2(FeedDimens.collapsedOffset)
            } else null
            // An open complaint sheet hides the notification sheet. Only one system sheet is
            // passed on.
            val overlaySheet = complainSheet ?: instantNoticeSheet
            // Only the Swipe guide gets a close rectangle. The Scroll guide has a single icon and
            // no close control.
            val guideState = when (guide) {
                null -> null
                TrainingHint.Swipe -> {
                    val guideX = 195f
                    val guideY = 439.5f
                    val arrowY = 290.19f
                    val arrowWidth = 39.53f
                    val arrowHeight = 31.55f
                    val accent = Colors.accent
                    // Both arrows use the same drawable, mirrored by rotations of −105 and 105
                    // degrees.
                    val leftArrow = GuidePicState(2131231078, 24.59.dp, arrowY.dp, arrowWidth.dp, arrowHeight.dp, -105.0f, V0.x_2(accent))
                    val rightArrow = GuidePicState(2131231078, 301.88.dp, arrowY.dp, arrowWidth.dp, arrowHeight.dp, 105.0f, V0.x_2(accent))
                    val icons = listOf(
                        leftArrow,
                        rightArrow,
                        GuidePicState(2131231082, 152.46.dp, 265.24.dp, 61.09.dp, 49.46.dp, 0.0f, V0.x_2(accent))
                    )
                    val hintPadding = 24f
                    FeedGuideState(
                        guideX.dp, guideY.dp, pics = icons,
                        subtitle = "Смахни вправо, чтобы лайкнуть\u2028или влево, чтобы отклонить партнёра",
                        subtitleY = 422.dp, subtitleHeight = 36.dp, actionY = 466.dp, close = PlaceholderRect(326.dp, 16.dp, hintPadding.dp, hintPadding.dp)
                    )
                }
                TrainingHint.Scroll -> {
                    val iconSize = 72f
                    val icons = listOf(GuidePicState(2131231084, 147.dp, 277.dp, iconSize.dp, iconSize.dp))
                    FeedGuideState(
                        195.dp, 439.5.dp, pics = icons,
                        subtitle = "Смахни вверх, чтобы посмотреть \u2028анкету подробнее",
                        subtitleY = 422.dp, subtitleHeight = 36.dp, actionY = 466.dp
                    )
                }
            }
            // chromePinned is always true here. faceOnly comes from hasOverlay computed above.
            val state = FeedState(
                noticeCard, contentHeight.dp, loader = liveState.loading, actionsY = collapsedOffset, scroll = scrollOffsetDp, selectedTab = cardListener, navbar = navbar,
                faceOnly = hasOverlay, backCards = backCards as List<BackCardLayout>, faceTransform = cardLayout, underOverlay = likeOverlay, faceOverlay = photoOverlay, guide = guideState, sheet = overlaySheet, empty = emptyView,
                note = messageSheet, snack = liveState.snack, snackNegative = liveState.snackNegative, chromePinned = true
            )
            // Full-size box scrolled vertically by the remembered scroll state.
            val modifier = androidx.compose.foundation.gestures.a_2.c(
                androidx.compose.foundation.layout.c_2.c, scrollState,
                l0.g0_2.Vertical, false, false, null, 60
            )
            // What follows emits a layout node by hand: a0 starts it, m creates it when inserting
            // (O) or j0 reuses it, then the measure policy, locals, key hash and modifier are set
            // in that order.
            val measurePolicy = n0.o_2.e(O0.b_2.P, false)
            val compoundKeyHash = composerImpl.P
            val locals = composerImpl.n()
            val materialized = O0.a_2.d(composerImpl, modifier)
            val nodeFactory = n1.j.b
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.j0()
            }
            C0.d_2.U(composerImpl, measurePolicy, n1.j.f)
            C0.d_2.U(composerImpl, locals, n1.j.e)
            val setKeyHash = n1.j.g
            // The key hash is written only when the node is new or the stored value differs.
            if (composerImpl.O || composerImpl.L() != compoundKeyHash) {
                androidx.fragment.app.q0_2.u(compoundKeyHash, composerImpl, compoundKeyHash, setKeyHash)
            }
            C0.d_2.U(composerImpl, materialized, n1.j.d)
            composerImpl.W(1940548383)
            val onPhotoPage: Function1<*, *>?
            if (photos.size < 2) {
                onPhotoPage = null
            } else {
                // This nested group closes at the inner q(false). The outer group from
                // W(1940548383) closes right after the if.
                composerImpl.W(1940549344)
                val pager = pagerState
                // The callback is rebuilt when the pager state or the photos list changes.
                val pageChanged = composerImpl.g(pager) or composerImpl.i(photos)
                var pageCallback = composerImpl.L()
                if (pageChanged || pageCallback === empty) {
                    pageCallback = PageLambda(3, photos, pager)
                    composerImpl.g0(pageCallback)
                }
                onPhotoPage = pageCallback as Function1<*, *>
                composerImpl.q(false)
            }
            composerImpl.q(false)
            // onEmptyAction is wired to onRefresh and onDislike to onPass. The remaining taps pass
            // through under matching names.
            val feedTaps = PlFeedTaps(
                onFilters = taps.onFilters, onEmptyAction = taps.onRefresh, onPhoto = onPhotoPage as ((Boolean) -> Unit)?, onReport = taps.onReport,
                onLike = taps.onLike, onDislike = taps.onPass, onUndo = taps.onUndo, onNote = taps.onNote, onNoteValue = taps.onNoteValue as (String) -> Unit,
                onNoteSend = taps.onNoteSend, onGuideDone = taps.onGuideDone
            )
            composerImpl.W(1940571969)
            // The offset callback is remembered per offsetState and recreated only when that state
            // object changes.
            val offsetChanged = composerImpl.g(offsetState)
            var offsetCallback = composerImpl.L()
            if (offsetChanged || offsetCallback === empty) {
                offsetCallback = OffsetLambda(offsetState, 4)
                composerImpl.g0(offsetCallback)
            }
            val onOffset = offsetCallback as Function1<*, *>
            composerImpl.q(false)
            // FeedScreen runs inside the node opened above, so it becomes the scrollable box's
            // content.
            FeedScreenKt.FeedScreen(state, feedTaps, onOffset, composerImpl, 0)
            // Closes the layout node started by a0. It must stay after FeedScreen.
            composerImpl.q(true)
        }
    }
}
