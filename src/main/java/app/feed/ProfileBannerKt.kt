/*
 * Emits a restartable composable and builds labels for tab pagination. showBanner first works out
 * change bits for ui, taps and modifier. It then either skips the body or reads the density local.
 * It remembers a state seeded from density.y(0f) and emits n0.c_2.a with a full-size modifier and
 * a FiltersBoxContent lambda that captures ui, density, that state and taps. Last, it registers a
 * restart scope that calls itself again. pageLabels wraps the previous, current and next labels in
 * a RangeBound and uses an em dash at either end of the range.
 */
package app.feed

import app.feed.MatchingScreenLambda as FiltersBoxContent
import app.feed.PlFiltersTaps as FiltersTapsState
import C0.*
import I1.y

/**
 * Evaluates to 898f.
 */
val panelHeight: Float = 98f + 800

fun showBanner(
    ui: FiltersUiState, taps: FiltersTapsState, modifier: O0.o_2,
    size: Float, composer: C0.m_2, changed: Int
) {
    var bannerSize = size
    val composerImpl = composer as C0.q_2
    composerImpl.Y(1270635398)
    // Each parameter gets a two-bit slot. For example, with changed = 0, ui scores 4 when g(ui)
    // returns true (or i(ui) when bit 8 is set) and 2 otherwise. Slots the caller has already
    // filled are kept as they are.
    var dirty = if ((changed and 6) == 0) {
        (if (if ((changed and 8) == 0) composerImpl.g(ui) else composerImpl.i(ui)) 4 else 2) or changed
    } else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.g(taps)) 32 else 16)
    }
    val withModifier = if ((changed and 0x180) == 0) dirty or (if (composerImpl.g(modifier)) 256 else 128) else dirty
    // The mask 0x493 equals 1170 (0x492) only when ui scored 2, taps 16 and modifier 128, and bit
    // 0 is clear. OR-ing in 0xc00 sets size's 0x400 bit unconditionally, so size never blocks
    // skipping.
    if (((withModifier or 0xc00) and 0x493) == 1170 && composerImpl.C()) {
        composerImpl.Q()
    } else {
        // The size argument is discarded once the body runs, so the remembered state is seeded
        // from density.y(0f) and the restart lambda passes 0f.
        bannerSize = 0f
        val density = composerImpl.l(o1.f0_2.f) as I1.b_2
        composerImpl.W(1418044609)
        var remembered = composerImpl.L()
        // C0.l_2.a marks an empty slot, so the state is created and stored with g0 only on first
        // composition and reused afterwards. W(1418044609) and q(false) bracket this lookup.
        if (remembered === C0.l_2.a) {
            remembered = C0.d_2.K(density.y(bannerSize))
            composerImpl.g0(remembered)
        }
        val sizeState = remembered as C0.e0_2
        composerImpl.q(false)
        n0.c_2.a(
            modifier.then(androidx.compose.foundation.layout.c_2.c), null, false,
            K0.c_2.b(-1577219236, FiltersBoxContent(ui, density, sizeState, taps, 0), composerImpl),
            composerImpl, 3072, 6
        )
    }
    val scope = composerImpl.u()
    if (scope != null) {
        // Passing changed or 1 sets bit 0, which breaks the 1170 match at the skip test, so a
        // restart always runs the body.
        scope.updateScope { c, _ -> showBanner(ui, taps, modifier, bannerSize, c, changed or 1) }
    }
}

/** Formats the active tab label and its neighbours: previous, current, next. */
fun pageLabels(
    page: Int, firstIndex: Int, count: Int, suffix: String
) =
    RangeBound(
        listOf(
            if (page <= firstIndex) "\u2014" else "${page - 1}$suffix",
            "$page$suffix",
            if (page < count) "${page + 1}$suffix" else "\u2014"
        )
    )
