/*
 * Renders one of three composable bodies, chosen by variant. Variant 0 draws a nearby-encounters
 * card with a check button and status lines. Variant 1 wires the same kind of
 * LocationPermissionAction into A.e_2.c. Variant 2 draws a horizontally draggable card stack with
 * a back card, like and dislike overlays and an optional overlay sheet. Both constructors fill the
 * same eleven fields, so each field holds a different type depending on variant and invoke casts
 * it back. Variant 2 derives card width, swipe threshold and fly-out distance from the layout
 * constraints and screen size, then hands them to a remembered CardSwipeSettleLambda used when
 * dragging stops.
 */
package app.nearby

import C0.h0_2
import android.content.Context
import androidx.fragment.app.q0_2
import components.AssetImages
import components.Buttons
import app.animation.DateFormatter
import app.feed.CardSwipeSettleLambda
import feed.FeedCard
import feed.FeedController
import app.feed.FeedUiState
import feed.OverlayLayerLambda
import feed.SpotlightCard
import feed.SwipeCards
import feed.SwipeLambdas
import screen.ScreenLocals
import app.theme.ColorTokens
import app.theme.Typography
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import C0.*
import I1.*
import V0.b
import V0.c
import n0.a
import n0.align
import n0.b
import n0.k0

/**
 * Composable content shared by the nearby section items (variants 0 and 1)
 * and the swipeable card stack (variant 2); [variant] selects which one runs.
 */
class NearbyScreenContent : t4.f_2<Any?, Any?, Any?, Any?> {
    /**
     * The first constructor stores 0 or 1 here, and the second constructor always stores 2.
     * Because invoke uses a when with an else branch, any value other than 0 or 1 lands in the
     * card-stack branch.
     */
    val variant: Int
    /**
     * Holds a Context for variants 0 and 1 and an I1.b_2 for variant 2. invoke casts it to the
     * type its branch expects, so pairing a variant with the wrong constructor fails with
     * ClassCastException.
     */
    val contextOrDensity: Any?
    val clientOrOffset: Any?
    val scope: Q4.d_2
    /**
     * Holds the e.i_2 launcher in variants 0 and 1. In variant 2 it holds the nullable back
     * FeedCard, and null means no back card is composed.
     */
    val launcherOrBackCard: Any?
    val busyState: h0_2<*>
    /**
     * Holds the message state in variants 0 and 1, where its value becomes the hint line. In
     * variant 2 its value is cast to FeedUiState, and a non-null match turns dragging off.
     */
    val messageOrUiState: h0_2<*>
    /**
     * Holds the error state in variants 0 and 1; variant 0 prints its value as a notice when it is
     * non-null. In variant 2 it holds the E4.z_2 drag target that goes to the settle lambda.
     */
    val errorOrDragTarget: Any?
    val lastCheckOrDragHelper: Any?
    val actionStateOrController: Any?
    val resultsOrTopCard: Any?

    constructor(
        variant: Int,
        busyState: h0_2<*>,
        messageState: h0_2<*>,
        errorState: h0_2<*>,
        lastCheckState: h0_2<*>,
        actionState: h0_2<*>,
        resultsState: h0_2<*>,
        client: J4.c_2,
        scope: Q4.d_2,
        context: Context,
        launcher: e.i_2,
    ) {
        this.variant = variant
        contextOrDensity = context
        clientOrOffset = client
        this.scope = scope
        launcherOrBackCard = launcher
        // busyState is the checking flag for variants 0 and 1. In variant 0 it sets the button
        // label, the enabled flag and the loading argument, and variant 1 passes its value to
        // A.e_2.c.
        this.busyState = busyState
        messageOrUiState = messageState
        errorOrDragTarget = errorState
        lastCheckOrDragHelper = lastCheckState
        actionStateOrController = actionState
        resultsOrTopCard = resultsState
    }

    /**
     * Builds the card-stack variant. overlayState is stored in busyState and uiState in
     * messageOrUiState, so variant 2 reads overlay visibility and FeedUiState through those two
     * fields.
     */
    constructor(
        density: I1.b_2,
        offset: C0.e0_2,
        backCard: FeedCard?,
        dragTarget: E4.z_2,
        dragHelper: i0.e_2,
        controller: FeedController,
        topCard: FeedCard,
        overlayState: h0_2<*>,
        uiState: h0_2<*>,
        scope: Q4.d_2,
    ) {
        variant = 2
        contextOrDensity = density
        clientOrOffset = offset
        launcherOrBackCard = backCard
        errorOrDragTarget = dragTarget
        lastCheckOrDragHelper = dragHelper
        actionStateOrController = controller
        resultsOrTopCard = topCard
        busyState = overlayState
        messageOrUiState = uiState
        this.scope = scope
    }

    /**
     * item is used only by variant 2, where it is the constraints scope. In every branch
     * composerArg is cast to the composer and changedArg to an Int of change bits, and every
     * branch returns Unit.
     */
    override fun invoke(item: Any?, composerArg: Any?, changedArg: Any?): Any? {
        return when (variant) {
            0 -> {
                val composer = composerArg as C0.m_2
                val changed = (changedArg as Number).toInt()
                // When the change bits masked with 0x11 equal 16 and C() returns true, only Q()
                // runs and none of the card below is emitted.
                if ((changed and 0x11) == 16 && (composer as C0.q_2).C()) {
                    (composer as C0.q_2).Q()
                } else {
                    val modifier = O0.l_2.a
                    val fullWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val spacing = 16f
                    // The clip shape built from the 16 value is reused for the border shape and as
                    // the b_2.h argument, so background, border and the outer call all share the
                    // same figure.
                    val clipped = v4.a_2.I(fullWidth, r0.e_2.a(spacing))
                    val cardBackground = ColorTokens.cardBackground
                    val rectangle = V0.S_2.a_3
                    // Modifier layers apply in this order: full width, clip, background in
                    // cardBackground, then a 1-wide border via F.i_2.n0 in cardBorder passed
                    // through V0.x_2.c with 0.7, and finally b_2.h with 16.
                    val cardModifier = androidx.compose.foundation.layout.b_2.h(
                        F.i_2.n0(
                            androidx.compose.foundation.a_2.b(clipped, cardBackground, rectangle),
                            1f, V0.x_2.c(ColorTokens.cardBorder, 0.7f), r0.e_2.a(spacing)
                        ),
                        spacing
                    )
                    val verticalArrangement = n0.k_2.c
                    val startAlignment = O0.b_2.b0
                    // The measure policy for the outer card column is built from the top
                    // arrangement and the start alignment. The same pair is built again for the
                    // text column inside the row.
                    val columnPolicy = n0.w_2.a(verticalArrangement, startAlignment, composer, 0)
                    val composerImpl = composer as C0.q_2
                    val columnKey = composerImpl.P
                    val columnLocals = composerImpl.n()
                    val columnModifier = O0.a_2.d(composer, cardModifier)
                    val constructor = n1.j.b
                    // Every layout node here is emitted the same way. First a0 runs, then
                    // m(n1.j.b) when O is true or j0 otherwise. After that, policy, locals, key
                    // and modifier are each set through C0.d_2.U.
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.j0()
                    }
                    val setMeasurePolicy = n1.j.f
                    C0.d_2.U(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = n1.j.e
                    C0.d_2.U(composer, columnLocals, setLocals)
                    val setKey = n1.j.g
                    // The key setter runs only on the O branch, or when L() differs from the key
                    // read before a0. Otherwise the key stored earlier is kept.
                    if (composerImpl.O || composerImpl.L() != columnKey) {
                        q0_2.u(columnKey, composerImpl, columnKey, setKey)
                    }
                    val setModifier = n1.j.d
                    C0.d_2.U(composer, columnModifier, setModifier)
                    val centerVertically = O0.b_2.Z
                    val rowPolicy = n0.n0_2.b(n0.k_2.a, centerVertically, composer, 48)
                    val rowKey = composerImpl.P
                    val rowLocals = composerImpl.n()
                    val rowModifier = O0.a_2.d(composer, modifier)
                    // Repeats the node-emission sequence, this time for the row that holds the
                    // icon box and the title texts.
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.j0()
                    }
                    C0.d_2.U(composer, rowPolicy, setMeasurePolicy)
                    C0.d_2.U(composer, rowLocals, setLocals)
                    if (composerImpl.O || composerImpl.L() != rowKey) {
                        q0_2.u(rowKey, composerImpl, rowKey, setKey)
                    }
                    C0.d_2.U(composer, rowModifier, setModifier)
                    // The icon box is 40 square, clipped with r0.e_2.a and filled with the accent
                    // colour passed through V0.x_2.c with 0.14. The 22 svg icon inside is tinted
                    // with the plain accent colour.
                    val iconClip = v4.a_2.I(androidx.compose.foundation.layout.c_2.m(modifier, 40f), r0.e_2.a)
                    val accent = ColorTokens.accent
                    val iconBackground = androidx.compose.foundation.a_2.b(iconClip, V0.x_2.c(accent, 0.14f), rectangle)
                    val iconBoxPolicy = n0.o_2.e(O0.b_2.T, false)
                    val iconKey = composerImpl.P
                    val iconLocals = composerImpl.n()
                    val iconModifier = O0.a_2.d(composer, iconBackground)
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.j0()
                    }
                    C0.d_2.U(composer, iconBoxPolicy, setMeasurePolicy)
                    C0.d_2.U(composer, iconLocals, setLocals)
                    if (composerImpl.O || composerImpl.L() != iconKey) {
                        q0_2.u(iconKey, composerImpl, iconKey, setKey)
                    }
                    C0.d_2.U(composer, iconModifier, setModifier)
                    AssetImages.svgIcon("geolocation_24_heavy.svg", null, 22f, V0.x_2(accent), composer, 3462)
                    // Closes the icon box; each a0-opened node here is closed by a q(true).
                    composerImpl.q(true)
                    val gap = 12f
                    // The 12 gap sits horizontally between the icon and the texts here, and the
                    // same value is reused as the vertical space under the row.
                    n0.c_2.b(composer, androidx.compose.foundation.layout.c_2.p(modifier, gap))
                    val weighted = n0.p0_2.a()
                    val textColumnPolicy = n0.w_2.a(verticalArrangement, startAlignment, composer, 0)
                    val textColumnKey = composerImpl.P
                    val textColumnLocals = composerImpl.n()
                    val textColumnModifier = O0.a_2.d(composer, weighted)
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.j0()
                    }
                    C0.d_2.U(composer, textColumnPolicy, setMeasurePolicy)
                    C0.d_2.U(composer, textColumnLocals, setLocals)
                    if (composerImpl.O || composerImpl.L() != textColumnKey) {
                        q0_2.u(textColumnKey, composerImpl, textColumnKey, setKey)
                    }
                    C0.d_2.U(composer, textColumnModifier, setModifier)
                    val titleStyle = Typography.title
                    z0.i1_2.b("Случайные встречи",
                        null, ColorTokens.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer,
                        390, 1572864, 65530)
                    val captionStyle = Typography.caption
                    val textSecondary = ColorTokens.textSecondary
                    z0.i1_2.b("Открой анкету и лайкни, если интересно",
                        null, textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 390,
                        1572864, 65530)
                    // Two closes in a row: the first ends the text column and the second ends the
                    // row.
                    composerImpl.q(true)
                    composerImpl.q(true)
                    n0.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, gap))
                    val bodyStyle = Typography.body
                    z0.i1_2.b("Если вы оба были рядом — человек появляется здесь. Это канал знакомства, не карта: без точного адреса. Тапни карточку → посмотри «Узнать больше» → лайкни.",
                        null, ColorTokens.textBody, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer,
                        390, 1572864, 65530)
                    n0.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, 14f))
                    // checkingState is read three times, for the label, the loading flag and the
                    // negated enabled flag. While it is true, the button shows the busy label,
                    // gets true for loading and false for enabled.
                    val checkingState = busyState
                    val buttonText = if (checkingState.value as Boolean)
                        "Ищем рядом\u2026"
                    else
                        "Проверить, кто рядом"
                    val checking = checkingState.value as Boolean
                    val enabled = !(checkingState.value as Boolean)
                    // The W call with this constant and the q(false) after the action block
                    // bracket the cached button handler.
                    composerImpl.W(7210923)
                    val context = contextOrDensity as Context
                    val contextChanged = composerImpl.i(context)
                    val client = clientOrOffset as J4.c_2
                    val clientChanged = contextChanged or composerImpl.i(client)
                    val scope = this.scope
                    val scopeChanged = clientChanged or composerImpl.i(scope)
                    val launcher = launcherOrBackCard as e.i_2
                    // The checks are joined with or rather than ||, so every i() call runs each
                    // time, even after an earlier one has returned true.
                    val inputsChanged = scopeChanged or composerImpl.i(launcher)
                    var remembered = composerImpl.L()
                    val messageState = messageOrUiState
                    val errorState = errorOrDragTarget as h0_2<*>
                    val lastCheckState = lastCheckOrDragHelper as h0_2<*>
                    val resultsState = resultsOrTopCard as h0_2<*>
                    val hintState: C0.b1_2<*>
                    // The object from L() is reused when no input check reported a change and it
                    // is not the sentinel C0.l_2.a. Otherwise a new LocationPermissionAction is
                    // built with first argument 0, the six state holders, client, scope, context
                    // and launcher, then passed to g0. hintState is messageState on both paths.
                    if (!inputsChanged && remembered !== C0.l_2.a) {
                        hintState = messageState
                    } else {
                        val actionState = actionStateOrController as h0_2<*>
                        hintState = messageState
                        val action = LocationPermissionAction(0, checkingState, messageState, errorState, lastCheckState, actionState,
                            resultsState, client, scope, context, launcher)
                        composerImpl.g0(action)
                        remembered = action
                    }
                    // The cached object is cast to t4.a_2<Unit> and passed to
                    // Buttons.primaryButton along with the label, enabled flag and loading flag.
                    val onCheck = remembered as t4.a_2<Unit>
                    composerImpl.q(false)
                    Buttons.primaryButton(buttonText, null, enabled, checking, onCheck, composer, 0, 2)
                    val lastCheck = lastCheckState.value as String?
                    composerImpl.W(7214177)
                    // The "last check" line appears only after a check has stored a value. The
                    // stored string goes through `DateFormatter.formatDateTime` before display.
                    if (lastCheck != null) {
                        // An 8 vertical spacer separates the last-check line from the button.
                        n0.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, 8f))
                        z0.i1_2.b(t.q_2.e("Последняя проверка: ",
                            DateFormatter.formatDateTime(lastCheck)), null, textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, captionStyle, composer, 384, 1572864, 65530)
                    }
                    composerImpl.q(false)
                    // An error string, when set, is drawn in the accent colour with
                    // Typography.notice, 8 below the previous element. A null error adds neither
                    // the spacer nor the text.
                    val error = errorState.value as String?
                    composerImpl.W(7227647)
                    if (error != null) {
                        n0.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, 8f))
                        z0.i1_2.b(error, null, accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            Typography.notice, composer, 384, 1572864, 65530)
                    }
                    composerImpl.q(false)
                    // The hint is shown only while the result list is not empty.
                    var hint = hintState.value as String?
                    if (hint == null || (resultsState.value as List<*>).isEmpty()) {
                        // For example, a message "x" with an empty results list becomes null here,
                        // so no hint line is drawn. The same message with one result is shown in
                        // textHint.
                        hint = null
                    }
                    composerImpl.W(7236065)
                    if (hint != null) {
                        n0.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, 8f))
                        z0.i1_2.b(hint, null, ColorTokens.textHint, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, captionStyle, composer, 384, 1572864, 65530)
                    }
                    composerImpl.q(false)
                    // Closes the outer card column opened at the start of this branch.
                    composerImpl.q(true)
                }
                Unit
            }
            1 -> {
                val composer = composerArg as C0.m_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as C0.q_2).C()) {
                    (composer as C0.q_2).Q()
                } else {
                    val composerImpl = composer as C0.q_2
                    // Same cached-action pattern as variant 0, but with first argument 1. Here the
                    // test is written as inputsChanged || sentinel, which selects the same cases
                    // as the negated form in variant 0.
                    composerImpl.W(-925816660)
                    val contextChanged = composerImpl.i(contextOrDensity as Context)
                    val client = clientOrOffset as J4.c_2
                    val clientChanged = contextChanged or composerImpl.i(client)
                    val scope = this.scope
                    // The or chain again makes all four i() checks run on every pass: context,
                    // client, scope and launcher.
                    val inputsChanged = clientChanged or composerImpl.i(scope) or composerImpl.i(launcherOrBackCard as e.i_2)
                    var remembered = composerImpl.L()
                    if (inputsChanged || remembered === C0.l_2.a) {
                        val actionState = actionStateOrController as h0_2<*>
                        val messageState = messageOrUiState
                        val errorState = errorOrDragTarget as h0_2<*>
                        val lastCheckState = lastCheckOrDragHelper as h0_2<*>
                        val context = contextOrDensity as Context
                        val launcher = launcherOrBackCard as e.i_2
                        val checkingState = busyState
                        val resultsState = resultsOrTopCard as h0_2<*>
                        remembered = LocationPermissionAction(1, checkingState, messageState, errorState, lastCheckState, actionState,
                            resultsState, client, scope, context, launcher)
                        composerImpl.g0(remembered)
                    }
                    val onCheck = remembered as t4.a_2<Unit>
                    composerImpl.q(false)
                    // The cached handler and the current busy flag go together to A.e_2.c. This
                    // branch has no other UI of its own.
                    A.e_2.c(onCheck, busyState.value as Boolean, composerImpl, 0)
                }
                Unit
            }
            else -> {
                val constraintsScope = item as n0.u_2
                val composer = composerArg as C0.m_2
                val changed = (changedArg as Number).toInt()
                // If the change bits under mask 6 are zero, 4 or 2 is ORed in, depending on what
                // g(constraintsScope) returns. The layout is skipped for Q() only when the result
                // masked with 0x13 equals 18 and C() returns true.
                if (((if ((changed and 6) == 0) changed or (if ((composer as C0.q_2).g(constraintsScope)) 4 else 2) else changed) and 0x13) == 18
                    && (composer as C0.q_2).C()
                ) {
                    (composer as C0.q_2).Q()
                } else {
                    val boxScopeImpl = constraintsScope as n0.v_2
                    val constraints = boxScopeImpl.b
                    val maxWidth: Float
                    // When I1.a_2.d(constraints) is false, maxWidth becomes positive infinity, so
                    // the height-based value below always wins the comparison.
                    if (I1.a_2.d(constraints)) {
                        val maxWidthPx = I1.a_2.h(constraints)
                        maxWidth = boxScopeImpl.a.k0(maxWidthPx)
                    } else {
                        maxWidth = Float.POSITIVE_INFINITY
                    }
                    val maxHeight = boxScopeImpl.a()
                    val scaledHeight = I1.e_2(0.6f * maxHeight)
                    val widthLimit = I1.e_2(maxWidth)
                    // Card width is the smaller of 0.6 × maxHeight and maxWidth. With maxHeight
                    // 600 and maxWidth 320, 360 is compared with 320 and 320 is used. With
                    // maxWidth 500, 360 is used.
                    val cardWidthDp = if (scaledHeight.compareTo(widthLimit) > 0) widthLimit else scaledHeight
                    val composerImpl = composer as C0.q_2
                    composerImpl.W(-522148378)
                    // The screen size read from ScreenLocals.LocalScreenSize goes through
                    // density.y to give screenPx. The card width goes through the same call to
                    // give cardWidthPx.
                    val screenDp = I1.g_2.b((composerImpl.l(ScreenLocals.LocalScreenSize) as I1.g_2).a)
                    val density = contextOrDensity as I1.b_2
                    val screenPx = density.y(screenDp)
                    composerImpl.q(false)
                    val cardWidth = cardWidthDp.P
                    val cardWidthPx = density.y(cardWidth)
                    // Worked numbers: screenPx 1000 gives flyOutDistance 1200, and cardWidthPx 300
                    // gives swipeThreshold 60. Both are inputs of the settle lambda further down.
                    val flyOutDistance = screenPx * 1.2f
                    val swipeThreshold = cardWidthPx * 0.2f
                    composerImpl.W(-522128977)
                    val screenChanged = composerImpl.d(screenPx)
                    var deltaHandler = composerImpl.L()
                    val empty: C0.Z_2 = C0.l_2.a
                    // The delta handler is rebuilt only when screenPx changes or the slot holds
                    // the sentinel. It is SwipeLambdas with screenPx, the offset and third
                    // argument 3, and l0.Y_2.b turns it into draggableState.
                    if (screenChanged || deltaHandler === empty) {
                        val offset = clientOrOffset as C0.e0_2
                        deltaHandler = SwipeLambdas(screenPx, offset, 3)
                        composerImpl.g0(deltaHandler)
                    }
                    val onDelta = deltaHandler as t4.c_2<Any?, Unit>
                    composerImpl.q(false)
                    val draggableState = l0.Y_2.b(onDelta, composerImpl)
                    val cardShape = r0.e_2.a(28f)
                    val modifierCompanion = O0.l_2.a
                    val cardAlignment = O0.b_2.Q
                    val boxScope = androidx.compose.foundation.layout.a_2.a
                    // The outer box is aligned with O0.b_2.Q in the parent box scope, sized to
                    // cardWidth wide and maxHeight tall, and holds the back card, front card and
                    // overlays.
                    val cardModifier = androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.p(boxScope.align(modifierCompanion,
                        cardAlignment), cardWidth), maxHeight)
                    val boxAlignment = O0.b_2.P
                    val outerBoxPolicy = n0.o_2.e(boxAlignment, false)
                    val outerKey = composerImpl.P
                    val outerLocals = composerImpl.n()
                    val outerModifier = O0.a_2.d(composerImpl, cardModifier)
                    val constructor = n1.j.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.j0()
                    }
                    val setMeasurePolicy = n1.j.f
                    C0.d_2.U(composerImpl, outerBoxPolicy, setMeasurePolicy)
                    val setLocals = n1.j.e
                    C0.d_2.U(composerImpl, outerLocals, setLocals)
                    val setKey = n1.j.g
                    if (composerImpl.O || composerImpl.L() != outerKey) {
                        q0_2.u(outerKey, composerImpl, outerKey, setKey)
                    }
                    val setModifier = n1.j.d
                    C0.d_2.U(composerImpl, outerModifier, setModifier)
                    composerImpl.W(-2028785395)
                    val rectangle = V0.S_2.a_3
                    // When backCard is null the whole back layer is skipped, and only the
                    // surrounding W and q(false) pair runs.
                    val backCard = launcherOrBackCard as FeedCard?
                    val offset = clientOrOffset as C0.e0_2
                    if (backCard != null) {
                        // Smoothstep of the drag distance; the card underneath is drawn once it starts to show.
                        val progress = s1.e_2.g(Math.abs((offset as C0.k0_2).j()) / (cardWidthPx * 0.55f), 0.0f, 1.0f)
                        // eased = 3p² − 2p³. With cardWidthPx 400 the divisor is 220, so a drag of
                        // 110 gives p 0.5 and eased 0.5.
                        val eased = (3.0f - progress * 2.0f) * (progress * progress)
                        // The back card is not composed while eased is 0.02 or less. That
                        // threshold is reached near p 0.084, which is a drag of about 18 in the
                        // 400 example.
                        if (eased > 0.02f) {
                            val remaining = 1.0f - eased
                            // remaining = 1 − eased. In the 0.5 example, remaining × 20 = 10 goes
                            // to s1.e_2.g with bounds 0 and 20. The blur argument therefore falls
                            // from 20 toward 0 as eased rises.
                            val blur = s1.e_2.g(remaining * 20.0f, 0.0f, 20.0f)
                            val backFill = androidx.compose.foundation.layout.c_2.c
                            composerImpl.W(-2028765880)
                            val layerChanged = composerImpl.d(eased) or composerImpl.g(cardShape)
                            var backLayer = composerImpl.L()
                            // The back layer block is rebuilt whenever eased or cardShape changes,
                            // so during a drag it is rebuilt as eased moves.
                            if (layerChanged || backLayer === empty) {
                                backLayer = SwipeLambdas(eased, cardShape, 7)
                                composerImpl.g0(backLayer)
                            }
                            val backLayerBlock = backLayer as t4.c_2<Any?, Unit>
                            composerImpl.q(false)
                            val backModifier = androidx.compose.foundation.a_2.b(v4.a_2.I(androidx.compose.ui.graphics.a_2.a(backFill,
                                backLayerBlock), cardShape), V0.x_2.b, rectangle)
                            val backBoxPolicy = n0.o_2.e(boxAlignment, false)
                            val backKey = composerImpl.P
                            val backLocals = composerImpl.n()
                            val backBoxModifier = O0.a_2.d(composerImpl, backModifier)
                            composerImpl.a0()
                            if (composerImpl.O) {
                                composerImpl.m(constructor)
                            } else {
                                composerImpl.j0()
                            }
                            C0.d_2.U(composerImpl, backBoxPolicy, setMeasurePolicy)
                            C0.d_2.U(composerImpl, backLocals, setLocals)
                            if (composerImpl.O || composerImpl.L() != backKey) {
                                q0_2.u(backKey, composerImpl, backKey, setKey)
                            }
                            C0.d_2.U(composerImpl, backBoxModifier, setModifier)
                            // The back card gets both blur and remaining, so its look follows the
                            // inverse of the drag progress.
                            SwipeCards.backgroundCard(backCard, blur, remaining, composerImpl, 0)
                            composerImpl.q(true)
                        }
                    }
                    composerImpl.q(false)
                    val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                    composerImpl.W(-2028713000)
                    val shapeChanged = composerImpl.g(cardShape)
                    var frontLayer = composerImpl.L()
                    // The front layer block from F4.d_2(6, cardShape, offset) is rebuilt only when
                    // cardShape changes or the slot holds the sentinel. offset is not checked.
                    if (shapeChanged || frontLayer === empty) {
                        frontLayer = F4.d_2(6, cardShape, offset)
                        composerImpl.g0(frontLayer)
                    }
                    val frontLayerBlock = frontLayer as t4.c_2<Any?, Unit>
                    composerImpl.q(false)
                    val frontModifier = androidx.compose.foundation.a_2.b(v4.a_2.I(androidx.compose.ui.graphics.a_2.a(fillMaxSize,
                        frontLayerBlock), cardShape), V0.x_2.b, rectangle)
                    val orientation = l0.g0_2.Horizontal
                    val overlayState = busyState
                    // Dragging is turned off while SwipeCards.isOverlayShown reports the overlay,
                    // or while FeedUiState.match is non-null. In both cases the card cannot be
                    // swiped.
                    val dragEnabled = !SwipeCards.isOverlayShown(overlayState) && (messageOrUiState.value as FeedUiState).match == null
                    composerImpl.W(-2028678230)
                    val thresholdChanged = composerImpl.d(swipeThreshold)
                    val dragTarget = errorOrDragTarget as E4.z_2
                    val targetChanged = thresholdChanged or composerImpl.i(dragTarget)
                    val dragHelper = lastCheckOrDragHelper as i0.e_2
                    val helperChanged = targetChanged or composerImpl.i(dragHelper)
                    val controller = actionStateOrController as FeedController
                    val controllerChanged = helperChanged or composerImpl.i(controller)
                    val topCard = resultsOrTopCard as FeedCard
                    // The settle lambda is rebuilt when the threshold, drag target, helper,
                    // controller, top card (checked with g) or fly-out distance (checked with d)
                    // changes. It receives the offset as well, but offset is not among the checked
                    // inputs.
                    val inputsChanged = controllerChanged or composerImpl.g(topCard) or composerImpl.d(flyOutDistance)
                    var settle = composerImpl.L()
                    if (inputsChanged || settle === empty) {
                        val settleLambda = CardSwipeSettleLambda(swipeThreshold, topCard, flyOutDistance, dragTarget, offset, dragHelper,
                            controller, null)
                        composerImpl.g0(settleLambda)
                        settle = settleLambda
                    }
                    val onDragStopped = settle as t4.f_2<CoroutineScope, Float, Continuation<Unit>, Any?>
                    composerImpl.q(false)
                    // The draggable modifier combines the front modifier, draggableState,
                    // Horizontal orientation, the enabled flag, false, the settle lambda as
                    // onDragStopped, and 184.
                    val draggableModifier = l0.Y_2.a(frontModifier, draggableState, orientation, dragEnabled, false, onDragStopped, 184)
                    val frontBoxPolicy = n0.o_2.e(boxAlignment, false)
                    val frontKey = composerImpl.P
                    val frontLocals = composerImpl.n()
                    val frontBoxModifier = O0.a_2.d(composerImpl, draggableModifier)
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.j0()
                    }
                    C0.d_2.U(composerImpl, frontBoxPolicy, setMeasurePolicy)
                    C0.d_2.U(composerImpl, frontLocals, setLocals)
                    if (composerImpl.O || composerImpl.L() != frontKey) {
                        q0_2.u(frontKey, composerImpl, frontKey, setKey)
                    }
                    C0.d_2.U(composerImpl, frontBoxModifier, setModifier)
                    // topCard.key is passed to U before cardContent, and the matching q(false)
                    // follows right after it.
                    composerImpl.U(1142866137, topCard.key)
                    SwipeCards.cardContent(topCard, fillMaxSize, false, composerImpl, 432)
                    composerImpl.q(false)
                    val likeModifier = androidx.compose.foundation.layout.b_2.l(boxScope.align(modifierCompanion, boxAlignment), 48f, 24f, 0.0f, 0.0f, 12)
                    val overlaySize = 120f
                    val likeSized = androidx.compose.foundation.layout.c_2.m(likeModifier, overlaySize)
                    composerImpl.W(1142893229)
                    var likeLayer = composerImpl.L()
                    // The like layer has no input check and is built only when the slot holds the
                    // sentinel. After that, the first OverlayLayerLambda(offset, 2) is reused.
                    if (likeLayer === empty) {
                        likeLayer = OverlayLayerLambda(offset, 2)
                        composerImpl.g0(likeLayer)
                    }
                    val likeLayerBlock = likeLayer as t4.c_2<Any?, Unit>
                    composerImpl.q(false)
                    AssetImages.assetImage("like_overlay.png", androidx.compose.ui.graphics.a_2.a(likeSized, likeLayerBlock), null, composerImpl, 6)
                    // The dislike image is aligned with O0.b_2.S and padded 12. It is sized to the
                    // same 120 as the like image, which is padded 48 and 24 under boxAlignment.
                    val dislikeSized = androidx.compose.foundation.layout.c_2.m(androidx.compose.foundation.layout.b_2.l(boxScope.align(modifierCompanion,
                        O0.b_2.S), 12f, 0.0f, 0.0f, 0.0f, 14), overlaySize)
                    composerImpl.W(1142921557)
                    var dislikeLayer = composerImpl.L()
                    // Like the like layer, this is built once, as OverlayLayerLambda(offset, 3).
                    if (dislikeLayer === empty) {
                        dislikeLayer = OverlayLayerLambda(offset, 3)
                        composerImpl.g0(dislikeLayer)
                    }
                    val dislikeLayerBlock = dislikeLayer as t4.c_2<Any?, Unit>
                    composerImpl.q(false)
                    AssetImages.assetImage("dislike_overlay.png", androidx.compose.ui.graphics.a_2.a(dislikeSized, dislikeLayerBlock), null, composerImpl, 6)
                    composerImpl.W(1142940296)
                    // The overlay sheet is composed only while overlayState is true. Its dismiss
                    // handler from Q4.i_2(scope, overlayState, 3) is rebuilt only when scope
                    // changes.
                    if (overlayState.value as Boolean) {
                        val isSpotlight = topCard is SpotlightCard
                        composerImpl.W(1142946534)
                        val scope = this.scope
                        val scopeChanged = composerImpl.i(scope)
                        var dismiss = composerImpl.L()
                        if (scopeChanged || dismiss === empty) {
                            dismiss = Q4.i_2(scope, overlayState, 3)
                            composerImpl.g0(dismiss)
                        }
                        val onDismiss = dismiss as t4.a_2<Unit>
                        composerImpl.q(false)
                        // isSpotlight, true when the top card is a SpotlightCard, is passed to
                        // f1.c_2.q together with fillMaxSize and the dismiss handler.
                        f1.c_2.q(384, composerImpl, fillMaxSize, onDismiss, isSpotlight)
                    }
                    q0_2.z(composerImpl, false, true, true)
                }
                Unit
            }
        }
    }
}
