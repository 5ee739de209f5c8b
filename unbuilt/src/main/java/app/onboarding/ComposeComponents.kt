/*
 * Implements the onboarding composables as direct calls on the composer. Each function widens
 * changed into a dirty value with one 3-bit group per parameter at bits 3k+1 to 3k+3, then either
 * takes the q.Q() path or emits its layout, and finally stores a restart object holding its
 * arguments in the d of the scope from q.u(). The screen functions hand ScreenScaffold.Content a
 * keyed block wrapping a content object that carries their state and callbacks.
 * AnimatedCardButton, CategoryPickerSheet, LabelCard and IconHeader build their nested nodes
 * inline, and each q.a0() setup is matched by a later q.q(true). LabelCard draws its background
 * with cardShape, which init sets once together with pillShape.
 */
package app.onboarding

import app.flows.ActionsContent
import app.forms.ActionsRestart
import app.forms.StateScreenContent
import app.render.ButtonSize
import app.render.FieldKey
import app.render.ScreenStyle
import app.render.ScreenStyles
import app.render.SizeDefaults
import app.screens.IndexedRestart
import app.screens.ItemsContent
import app.screens.StateScreenRestart
import app.screens.ValueRestart
import app.text.Texts
import app.theme.ColorTokens
import app.theme.Typography
import app.widgets.Widgets

object ComposeComponents {
    @JvmField
    val defaultScreenStyle: ScreenStyle = ScreenStyles.standard

    /**
     * pillShape and cardShape have no initializers and are written only in the init block below.
     */
    @JvmField
    val pillShape: r0.d_2

    @JvmField
    val cardShape: r0.d_2

    init {
        // One corner value built from 50f is reused for all four corners of pillShape, while
        // cardShape comes from a single call on 16f.
        val corner = r0.c_2(50f)
        pillShape = r0.d_2(corner, corner, corner, corner)
        cardShape = r0.e_2.a(16f)
    }

    /**
     * Composes through ScreenScaffold.Content with an AlphaButtonContent holding title, fieldKey
     * and the four callbacks. The topSpacing, itemSpacing, contentWidth and hint arguments never
     * reach that content.
     */
    @JvmStatic
    fun AlphaButton(
        title: String,
        fieldKey: FieldKey,
        topSpacing: Float,
        itemSpacing: Float,
        contentWidth: Float,
        hint: String?,
        onValueChange: t4.c_2,
        onConfirm: t4.a_2,
        onSecondary: t4.a_2,
        onBack: t4.a_2,
        composer: C0.m_2,
        changed: Int
    ) {
        val q = composer as C0.q_2
        q.Y(-1143502240)
        // A group that the caller left at zero is filled from q.g or q.i, and a non-zero group is
        // kept as given. For example, title (group 0) gets 4 or 2, and fieldKey (group 1) gets 32
        // or 16.
        var dirty = if ((changed and 6) == 0) changed or (if (q.g(title)) 4 else 2) else changed
        // The spacing, width and hint parameters are always treated as defaulted.
        dirty = (if ((changed and 0x30) == 0) dirty or (if (q.g(fieldKey)) 32 else 16) else dirty) or 0x36d80
        // The callbacks fill groups 6 to 9. Here 1048576 is 4 shl 18 and 524288 is 2 shl 18, and
        // each later pair moves up by 3 bits.
        if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (q.i(onValueChange)) 1048576 else 524288)
        }
        if ((changed and 0xc00000) == 0) {
            dirty = dirty or (if (q.i(onConfirm)) 8388608 else 4194304)
        }
        if ((changed and 0x6000000) == 0) {
            dirty = dirty or (if (q.i(onSecondary)) 67108864 else 33554432)
        }
        if ((changed and 0x30000000) == 0) {
            dirty = dirty or (if (q.i(onBack)) 536870912 else 268435456)
        }
        // These start as the arguments and are replaced only on the composing path. The restart
        // therefore records the caller's values after a q.Q() pass and the fixed numbers
        // otherwise.
        var top = topSpacing
        var spacing = itemSpacing
        var width = contentWidth
        val resolvedHint: String?
        if ((dirty and 0x12492493) == 306783378 && q.C()) {
            q.Q()
            resolvedHint = hint
        } else {
            // On this path the content gets 56f, 738f, a null hint and 20f whatever the caller
            // passed.
            top = 56f
            width = 738f
            resolvedHint = null
            val defaultSpacing = 20f
            ScreenScaffold.Content(
                0L,
                K0.c_2.b(
                    318357197,
                    AlphaButtonContent(onValueChange, width, onBack, null, title, fieldKey, top, defaultSpacing, onSecondary, onConfirm),
                    q
                ),
                q, 48, 1
            )
            spacing = defaultSpacing
        }
        // The restart receives the original changed, not dirty.
        val scope = q.u()
        if (scope != null) {
            scope.d = AlphaButtonRestart(title, fieldKey, top, spacing, width, resolvedHint, onValueChange, onConfirm, onSecondary, onBack, changed)
        }
    }

    /**
     * Takes only changed, so the body is composed whenever changed is non-zero or q.C() is false.
     * It builds an outer column with an element from resource 2131231116, a column of two labels
     * and a Widgets.Button.
     */
    @JvmStatic
    fun AnimatedCardButton(changed: Int, composer: C0.m_2) {
        val q = composer as C0.q_2
        q.Y(-1961364820)
        if (changed == 0 && q.C()) {
            q.Q()
        } else {
            val modifier = O0.l_2.a
            val columnModifier = androidx.compose.foundation.layout.b_2.f(
                androidx.compose.foundation.layout.b_2.j(
                    androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                    SizeDefaults.screenPadding, 0.0f, 2
                ),
                0.0f, 275f, 1
            )
            // Outer children are SizeDefaults.largeSpacing apart, and the text column's children
            // are SizeDefaults.smallSpacing apart.
            val outerPolicy = n0.w_2.a(n0.k_2.g(SizeDefaults.largeSpacing), O0.b_2.c0, q, 48)
            val outerKeyHash = q.P
            val outerLocals = q.n()
            val outerMaterialized = O0.a_2.d(q, columnModifier)
            val constructor = n1.j.b
            // q.O picks q.m(constructor) over q.j0(). The policy, locals and modifier are then
            // written through C0.d_2.U, while the key hash is written only when q.O is set or
            // q.L() differs from the q.P read before q.a0(). Every node in this object repeats
            // these steps.
            q.a0()
            if (q.O) {
                q.m(constructor)
            } else {
                q.j0()
            }
            val setMeasurePolicy = n1.j.f
            C0.d_2.U(q, outerPolicy, setMeasurePolicy)
            val setLocals = n1.j.e
            C0.d_2.U(q, outerLocals, setLocals)
            val setKeyHash = n1.j.g
            if (q.O || !kotlin.jvm.internal.r_2.a(q.L(), outerKeyHash)) {
                androidx.fragment.app.q0_2.u(outerKeyHash, q, outerKeyHash, setKeyHash)
            }
            val setModifier = n1.j.d
            C0.d_2.U(q, outerMaterialized, setModifier)
            android.support.v4.media.session.b_2.i(
                s1.e_2.n(2131231116, q, 0),
                androidx.compose.foundation.layout.c_2.n(modifier, 200f, 240f),
                null, null, 0.0f, null, q, 432, 120
            )
            val textsModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
            val textsPolicy = n0.w_2.a(n0.k_2.g(SizeDefaults.smallSpacing), O0.b_2.b0, q, 0)
            val textsKeyHash = q.P
            val textsLocals = q.n()
            val textsMaterialized = O0.a_2.d(q, textsModifier)
            // Opened inside the outer column, this node is closed by the q.q(true) after the two
            // labels.
            q.a0()
            if (q.O) {
                q.m(constructor)
            } else {
                q.j0()
            }
            C0.d_2.U(q, textsPolicy, setMeasurePolicy)
            C0.d_2.U(q, textsLocals, setLocals)
            if (q.O || !kotlin.jvm.internal.r_2.a(q.L(), textsKeyHash)) {
                androidx.fragment.app.q0_2.u(textsKeyHash, q, textsKeyHash, setKeyHash)
            }
            C0.d_2.U(q, textsMaterialized, setModifier)
            // The two labels differ only in string resource, style, colour and size (22f against
            // 20f).
            Texts.Label(
                s1.h_2.h(2131820665, q), Typography.title, ColorTokens.primaryText, 22f,
                androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), H1.i_2(3), false, 0, false, 0.0f, 0, q,
                27696, 0, 1984
            )
            Texts.Label(
                s1.h_2.h(2131820664, q), Typography.body, ColorTokens.secondaryText, 20f,
                androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), H1.i_2(3), false, 0, false, 0.0f, 0, q,
                27696, 0, 1984
            )
            // Closing the text column first puts the button in the outer column after it; the last
            // q.q(true) closes the outer column.
            q.q(true)
            Widgets.Button(
                s1.h_2.h(2131820599, q), androidx.compose.foundation.layout.c_2.p(modifier, 135f), ButtonSize.Small, null,
                null, 2131231011, 0.0f, 2, null, null, null, false, true, null, q, 12583344, 432, 10072
            )
            q.q(true)
        }
        val scope = q.u()
        if (scope != null) {
            scope.d = IndexedRestart(changed, 5)
        }
    }

    /**
     * Nests three columns: outer (screenPadding), header (smallSpacing) and title
     * (headlineSpacing). Title and subtitle go in the innermost column, the description in the
     * header, and the chip row in the outer column.
     */
    @JvmStatic
    fun CategoryPickerSheet(
        title: String,
        subtitle: String,
        description: String,
        items: List<*>,
        horizontalSpacing: Float,
        verticalSpacing: Float,
        headlineSpacing: Float,
        onItemClick: t4.a_2,
        composer: C0.m_2,
        changed: Int
    ) {
        val q = composer as C0.q_2
        q.Y(781214811)
        // The Float spacings go through q.d. Eight groups cover the parameters, and onItemClick's
        // group sits at bits 22 to 24 (8388608 is 4 shl 21).
        var dirty = if ((changed and 6) == 0) (if (q.g(title)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (q.g(subtitle)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (q.g(description)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (q.i(items)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (q.d(horizontalSpacing)) 16384 else 8192)
        }
        if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (q.d(verticalSpacing)) 131072 else 65536)
        }
        if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (q.d(headlineSpacing)) 1048576 else 524288)
        }
        if ((changed and 0xc00000) == 0) {
            dirty = dirty or (if (q.i(onItemClick)) 8388608 else 4194304)
        }
        // 4793490 is the mask 0x492493 minus bit 0, so it requires bit 0 clear and the low bits of
        // groups 0 to 7 set.
        if ((dirty and 0x492493) == 4793490 && q.C()) {
            q.Q()
        } else {
            val modifier = O0.l_2.a
            val outerModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
            val outerArrangement = n0.k_2.g(SizeDefaults.screenPadding)
            val centerHorizontally = O0.b_2.c0
            val outerPolicy = n0.w_2.a(outerArrangement, centerHorizontally, q, 48)
            val outerKeyHash = q.P
            val outerLocals = q.n()
            val outerMaterialized = O0.a_2.d(q, outerModifier)
            val constructor = n1.j.b
            q.a0()
            if (q.O) {
                q.m(constructor)
            } else {
                q.j0()
            }
            val setMeasurePolicy = n1.j.f
            C0.d_2.U(q, outerPolicy, setMeasurePolicy)
            val setLocals = n1.j.e
            C0.d_2.U(q, outerLocals, setLocals)
            val setKeyHash = n1.j.g
            if (q.O || !kotlin.jvm.internal.r_2.a(q.L(), outerKeyHash)) {
                androidx.fragment.app.q0_2.u(outerKeyHash, q, outerKeyHash, setKeyHash)
            }
            val setModifier = n1.j.d
            C0.d_2.U(q, outerMaterialized, setModifier)
            val headerModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
            val headerPolicy = n0.w_2.a(n0.k_2.g(SizeDefaults.smallSpacing), centerHorizontally, q, 48)
            val headerKeyHash = q.P
            val headerLocals = q.n()
            val headerMaterialized = O0.a_2.d(q, headerModifier)
            q.a0()
            if (q.O) {
                q.m(constructor)
            } else {
                q.j0()
            }
            C0.d_2.U(q, headerPolicy, setMeasurePolicy)
            C0.d_2.U(q, headerLocals, setLocals)
            if (q.O || !kotlin.jvm.internal.r_2.a(q.L(), headerKeyHash)) {
                androidx.fragment.app.q0_2.u(headerKeyHash, q, headerKeyHash, setKeyHash)
            }
            C0.d_2.U(q, headerMaterialized, setModifier)
            // This column passes the base modifier unchanged, unlike the two outer columns.
            val titlePolicy = n0.w_2.a(n0.k_2.g(headlineSpacing), centerHorizontally, q, 48)
            val titleKeyHash = q.P
            val titleLocals = q.n()
            val titleMaterialized = O0.a_2.d(q, modifier)
            q.a0()
            if (q.O) {
                q.m(constructor)
            } else {
                q.j0()
            }
            C0.d_2.U(q, titlePolicy, setMeasurePolicy)
            C0.d_2.U(q, titleLocals, setLocals)
            if (q.O || !kotlin.jvm.internal.r_2.a(q.L(), titleKeyHash)) {
                androidx.fragment.app.q0_2.u(titleKeyHash, q, titleKeyHash, setKeyHash)
            }
            C0.d_2.U(q, titleMaterialized, setModifier)
            val headlineStyle = Typography.headline
            val headlineColor = ColorTokens.headlineText
            val headlineSize = 24f
            // The title gets its own group (dirty and 0xe) plus 0xc30, which is 3 in the style and
            // font-size groups. The subtitle and description shift their groups down by 3 and 6 to
            // reach group 0.
            Texts.Label(title, headlineStyle, headlineColor, headlineSize, null, null, false, 0, false, 0.0f, 0, q, (dirty and 0xe) or 0xc30, 0, 2032)
            Texts.Label(subtitle, headlineStyle, headlineColor, headlineSize, null, null, false, 0, false, 0.0f, 0, q, ((dirty shr 3) and 0xe) or 0xc30, 0, 2032)
            // Closes the title column; the q.q(true) after the description closes the header
            // column.
            q.q(true)
            // Its last value, 1984, is 48 (bits 4 and 5) below the headline calls' 2032. Those are
            // the two argument positions where the headline calls pass null and this call passes a
            // modifier and H1.i_2(3).
            Texts.Label(
                description, Typography.caption, ColorTokens.captionText, 18f,
                androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), H1.i_2(3),
                false, 0, false, 0.0f, 0, q, ((dirty shr 6) and 0xe) or 0x6c30, 0, 1984
            )
            q.q(true)
            // The chip row is the outer column's last child, and ItemsContent carries items and
            // onItemClick into its block.
            n0.L_2.a(
                androidx.compose.foundation.layout.b_2.l(
                    androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 0.0f,
                    0.0f, 0.0f, SizeDefaults.bottomPadding, 7
                ),
                n0.k_2.h(horizontalSpacing, centerHorizontally), n0.k_2.g(verticalSpacing), 0, 0, null,
                K0.c_2.b(816663350, ItemsContent(3, items, onItemClick), q), q, 1572864, 56
            )
            q.q(true)
        }
        val scope = q.u()
        if (scope != null) {
            scope.d = CategoryPickerSheetRestart(title, subtitle, description, items, horizontalSpacing, verticalSpacing, headlineSpacing, onItemClick, changed)
        }
    }

    /**
     * Checks five groups, then hands ScreenScaffold.Content a block wrapping ScreenContent built
     * from state and the four callbacks in parameter order.
     */
    @JvmStatic
    fun SetupScreen(
        state: SetupState,
        onPrimary: t4.a_2,
        onSecondary: t4.a_2,
        onSkip: t4.a_2,
        onBack: t4.a_2,
        composer: C0.m_2,
        changed: Int
    ) {
        val q = composer as C0.q_2
        q.Y(-653489886)
        var dirty = if ((changed and 6) == 0) (if (q.i(state)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (q.i(onPrimary)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (q.i(onSecondary)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (q.i(onSkip)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (q.i(onBack)) 16384 else 8192)
        }
        // 9362 is 2 + 16 + 128 + 1024 + 8192, the five low bits, and bit 0 of 0x2493 must be
        // clear.
        if ((dirty and 0x2493) == 9362 && q.C()) {
            q.Q()
        } else {
            ScreenScaffold.Content(0L, K0.c_2.b(-1340099825, ScreenContent(state, onPrimary, onSecondary, onSkip, onBack), q), q, 48, 1)
        }
        val scope = q.u()
        if (scope != null) {
            // The trailing 1 is passed only here; InputScreen builds ScreenRestart without it.
            scope.d = ScreenRestart(state, onPrimary, onSecondary, onSkip, onBack, changed, 1)
        }
    }

    /**
     * Shares StateScreenContent and StateScreenRestart with SelectionScreen. Only the block key
     * and the selectors differ: 1 and 2 here, 2 and 3 there.
     */
    @JvmStatic
    fun OptionsScreen(state: OptionsState, onSelect: t4.e_2, onContinue: t4.a_2, onBack: t4.a_2, composer: C0.m_2, changed: Int) {
        val q = composer as C0.q_2
        q.Y(-1765245776)
        var dirty = if ((changed and 6) == 0) (if (q.i(state)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (q.i(onSelect)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (q.i(onContinue)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (q.i(onBack)) 2048 else 1024)
        }
        // 1170 is 2 + 16 + 128 + 1024.
        if ((dirty and 0x493) == 1170 && q.C()) {
            q.Q()
        } else {
            ScreenScaffold.Content(0L, K0.c_2.b(1653030365, StateScreenContent(state, onSelect, onContinue, onBack, 1), q), q, 48, 1)
        }
        val scope = q.u()
        if (scope != null) {
            scope.d = StateScreenRestart(state, onSelect, onContinue, onBack, changed, 2)
        }
    }

    /**
     * ScreenContent takes onTextChange, onBack, text, onSkip and onContinue, an order that differs
     * from this function's parameters.
     */
    @JvmStatic
    fun InputScreen(
        text: String,
        onTextChange: t4.c_2,
        onContinue: t4.a_2,
        onSkip: t4.a_2,
        onBack: t4.a_2,
        composer: C0.m_2,
        changed: Int
    ) {
        val q = composer as C0.q_2
        q.Y(-147165354)
        var dirty = if ((changed and 6) == 0) (if (q.g(text)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (q.i(onTextChange)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (q.i(onContinue)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (q.i(onSkip)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (q.i(onBack)) 16384 else 8192)
        }
        if ((dirty and 0x2493) == 9362 && q.C()) {
            q.Q()
        } else {
            ScreenScaffold.Content(0L, K0.c_2.b(-1554787383, ScreenContent(onTextChange, onBack, text, onSkip, onContinue), q), q, 48, 1)
        }
        val scope = q.u()
        if (scope != null) {
            scope.d = ScreenRestart(text, onTextChange, onContinue, onSkip, onBack, changed)
        }
    }

    /**
     * ActionsContent receives onClose first, then onPrimary and onSecondary, with selector 3.
     */
    @JvmStatic
    fun ActionsScreen(onPrimary: t4.a_2, onSecondary: t4.a_2, onClose: t4.a_2, composer: C0.m_2, changed: Int) {
        val q = composer as C0.q_2
        q.Y(-1348681242)
        var dirty = if ((changed and 6) == 0) (if (q.i(onPrimary)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (q.i(onSecondary)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (q.i(onClose)) 256 else 128)
        }
        // 146 is 2 + 16 + 128, the three low bits.
        if ((dirty and 0x93) == 146 && q.C()) {
            q.Q()
        } else {
            ScreenScaffold.Content(0L, K0.c_2.b(1561552339, ActionsContent(onClose, onPrimary, onSecondary, 3), q), q, 48, 1)
        }
        val scope = q.u()
        if (scope != null) {
            scope.d = ActionsRestart(onPrimary, onSecondary, onClose, changed, 1)
        }
    }

    /**
     * Draws spec.text in one box whose modifier starts from spec.height, then adds
     * ColorTokens.cardBackground with cardShape and SizeDefaults.cardPadding.
     */
    @JvmStatic
    fun LabelCard(spec: LabelSpec, onClick: t4.a_2?, composer: C0.m_2, changed: Int) {
        val q = composer as C0.q_2
        q.Y(-1292716170)
        var dirty = if ((changed and 6) == 0) (if (q.g(spec)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (q.i(onClick)) 32 else 16)
        }
        if ((dirty and 0x13) == 18 && q.C()) {
            q.Q()
        } else {
            val modifier = O0.l_2.a
            // Clickable only when a click handler is given.
            val cardModifier = androidx.compose.foundation.layout.b_2.h(
                androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), spec.height)
                        .then(if (onClick != null) androidx.compose.foundation.a_2.f(7, modifier, null, onClick, false) else modifier),
                    ColorTokens.cardBackground, cardShape
                ),
                SizeDefaults.cardPadding
            )
            val boxPolicy = n0.o_2.e(O0.b_2.T, false)
            val keyHash = q.P
            val locals = q.n()
            val materialized = O0.a_2.d(q, cardModifier)
            val constructor = n1.j.b
            q.a0()
            if (q.O) {
                q.m(constructor)
            } else {
                q.j0()
            }
            C0.d_2.U(q, boxPolicy, n1.j.f)
            C0.d_2.U(q, locals, n1.j.e)
            val setKeyHash = n1.j.g
            if (q.O || !kotlin.jvm.internal.r_2.a(q.L(), keyHash)) {
                androidx.fragment.app.q0_2.u(keyHash, q, keyHash, setKeyHash)
            }
            C0.d_2.U(q, materialized, n1.j.d)
            val style = Typography.body
            val color = ColorTokens.cardText
            // A spec.height of 64 gives a size of 24, and a height of 40 or less gives zero or a
            // negative size.
            val fontSize = spec.height - 40
            val textModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
            val textAlign = H1.i_2(3)
            // 24624 (0x6030) sets only the style and modifier groups. The font-size group at bits
            // 10 to 12 stays zero, unlike the fixed-size labels' 27696 (0x6c30).
            Texts.Label(spec.text, style, color, fontSize, textModifier, textAlign, false, 0, false, 0.0f, 0, q, 24624, 0, 1984)
            q.q(true)
        }
        val scope = q.u()
        if (scope != null) {
            // IconHeader uses ValueRestart with selector 11 instead of 12.
            scope.d = ValueRestart(spec, changed, 12, onClick)
        }
    }

    @JvmStatic
    fun SelectionScreen(state: SelectionState, onSelect: t4.e_2, onContinue: t4.a_2, onBack: t4.a_2, composer: C0.m_2, changed: Int) {
        val q = composer as C0.q_2
        q.Y(1337936124)
        var dirty = if ((changed and 6) == 0) (if (q.i(state)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (q.i(onSelect)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (q.i(onContinue)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (q.i(onBack)) 2048 else 1024)
        }
        if ((dirty and 0x493) == 1170 && q.C()) {
            q.Q()
        } else {
            ScreenScaffold.Content(0L, K0.c_2.b(-1757435735, StateScreenContent(state, onSelect, onContinue, onBack, 2), q), q, 48, 1)
        }
        val scope = q.u()
        if (scope != null) {
            scope.d = StateScreenRestart(state, onSelect, onContinue, onBack, changed, 3)
        }
    }

    /**
     * Builds a full-width column holding n0.c_2.b given ScreenScaffold.headerHeight, then
     * Widgets.ActionIcon with onBack, then Widgets.ItemList for items.
     */
    @JvmStatic
    fun IconHeader(items: List<*>, onBack: t4.a_2, composer: C0.m_2, changed: Int) {
        val q = composer as C0.q_2
        q.Y(-341680112)
        var dirty = if ((changed and 6) == 0) (if (q.i(items)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (q.i(onBack)) 32 else 16)
        }
        if ((dirty and 0x13) == 18 && q.C()) {
            q.Q()
        } else {
            val modifier = O0.l_2.a
            val columnModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
            val columnPolicy = n0.w_2.a(n0.k_2.c, O0.b_2.b0, q, 0)
            val keyHash = q.P
            val locals = q.n()
            val materialized = O0.a_2.d(q, columnModifier)
            val constructor = n1.j.b
            q.a0()
            if (q.O) {
                q.m(constructor)
            } else {
                q.j0()
            }
            C0.d_2.U(q, columnPolicy, n1.j.f)
            C0.d_2.U(q, locals, n1.j.e)
            val setKeyHash = n1.j.g
            if (q.O || !kotlin.jvm.internal.r_2.a(q.L(), keyHash)) {
                androidx.fragment.app.q0_2.u(keyHash, q, keyHash, setKeyHash)
            }
            C0.d_2.U(q, materialized, n1.j.d)
            n0.c_2.b(q, androidx.compose.foundation.layout.c_2.e(modifier, ScreenScaffold.headerHeight))
            // Shifting left by 15 and masking with 0x380000 moves onBack's group from bits 4 to 6
            // to bits 19 to 21. That is the group of ActionIcon's seventh argument, where onBack
            // is passed.
            Widgets.ActionIcon(
                2131230926, null, 0L, null, 0L, null, onBack, null, null, 0L, null, null, 0L, null, null, null, q,
                (dirty shl 15) and 0x380000, 0, 65470
            )
            Widgets.ItemList(items, null, q, dirty and 0xe, 2)
            q.q(true)
        }
        val scope = q.u()
        if (scope != null) {
            scope.d = ValueRestart(items, changed, 11, onBack)
        }
    }
}
