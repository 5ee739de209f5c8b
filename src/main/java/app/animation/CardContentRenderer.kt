/*
 * Renders one of three content shapes, chosen by arity: a single label or highlighted indicator,
 * the cards of an event, or a row of interest chips. The content field holds a different type for
 * each arity and is cast when used, so a mismatched pairing throws ClassCastException. In each
 * arity, when the changed check and the composer's C() both pass, the body calls Q() and draws
 * nothing. The highlighted flag changes styling or adds elements in all three shapes.
 */
package app.animation

import C0.C
import C0.Q
import C0.W
import C0.q
import app.animation.CardContentForwarders.HighlightedCard
import app.animation.CardContentForwarders.TextChip
import app.ui.components.ChipStyle as ChipState
import app.theme.ColorTokens
import app.theme.Typography
import ru.valrarel.app.core.network.api.EventCardDto
import z0.H0_2
import z0.i1_2

/**
 * Arity 0 expects a String, 1 an EventCardDto, and any other value a List<String> of interests.
 */
class CardContentRenderer(
    val arity: Int,
    val content: Any,
    val highlighted: Boolean
) : Function3<Any, C0.m_2, Int, Unit> {
    /**
     * Fixes arity at 0, so text is drawn only when highlighted is false.
     */
    constructor(highlighted: Boolean, text: String) : this(0, text, highlighted)

    override fun invoke(scope: Any, composer: C0.m_2, changed: Int) {
        when (arity) {
            0 -> {
                // Skip recomposition when nothing changed
                if ((changed and 0x11) == 16 && (composer as C0.q_2).C()) {
                    (composer as C0.q_2).Q()
                } else if (highlighted) {
                    // The highlighted path ignores content and passes a 22f modifier and the
                    // warning color to H0_2.a.
                    val composerImpl = composer as C0.q_2
                    composerImpl.W(-775653370)
                    H0_2.a(
                        androidx.compose.foundation.layout.c_2.m(O0.l_2.a, 22f),
                        ColorTokens.warning,
                        2f,
                        0L,
                        0,
                        composerImpl,
                        438,
                        24
                    )
                    // Every branch that opens with W closes with q(false) before it leaves.
                    composerImpl.q(false)
                } else {
                    val composerImpl = composer as C0.q_2
                    composerImpl.W(-775449359)
                    val labelStyle = Typography.emphasis
                    val labelColor = ColorTokens.white
                    i1_2.b(
                        content as String,
                        null,
                        labelColor,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null, null, 0L, 0,
                        false,
                        0, 0, null, labelStyle, composerImpl, 384, 1572864, 65530
                    )
                    composerImpl.q(false)
                }
            }
            1 -> {
                if ((changed and 0x11) == 16 && (composer as C0.q_2).C()) {
                    (composer as C0.q_2).Q()
                } else {
                    val event = content as EventCardDto
                    val location = event.location
                    // A missing location and a blank formatted string both become null, so no
                    // location card is drawn.
                    var subtitle = location?.formatLocation()
                    if (subtitle == null || subtitle.isBlank()) {
                        subtitle = null
                    }
                    val composerImpl = composer as C0.q_2
                    // This W/q(false) pair wraps only the optional location card and runs even
                    // when subtitle is null.
                    composerImpl.W(1462949660)
                    if (subtitle != null) {
                        HighlightedCard(subtitle, "geolocation_24_heavy.svg", false, composerImpl, 48, 4)
                    }
                    composerImpl.q(false)
                    // A null minGroupSize falls back to 5, giving "от 5 человек", and 12 gives "от
                    // 12 человек".
                    val minGroupSize = event.minGroupSize
                    HighlightedCard(
                        "от " + (minGroupSize ?: 5) + " человек",
                        null, false, composerImpl, 0, 6
                    )
                    // This extra card follows the location and group-size cards, and only
                    // highlighted events get it.
                    if (highlighted) {
                        HighlightedCard("Ты идёшь", null, true, composerImpl, 390, 2)
                    }
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && (composer as C0.q_2).C()) {
                    (composer as C0.q_2).Q()
                } else {
                    @Suppress("UNCHECKED_CAST")
                    val interests = content as List<String>
                    // Draws one chip per interest in list order, and an empty list draws nothing.
                    for (interest in interests) {
                        // All chips share one state. Highlighted gives Selected, an accent
                        // container and white text. Otherwise the container color is null and the
                        // text is accent.
                        val tag = if (highlighted) ChipState.Selected else ChipState.Default
                        val containerColor: V0.x_2?
                        if (highlighted) {
                            val accent = ColorTokens.accent
                            containerColor = V0.x_2(accent)
                        } else {
                            containerColor = null
                        }
                        val contentColor = if (highlighted) ColorTokens.white else ColorTokens.accent
                        // Here the composer is passed uncast, and the content color is always
                        // wrapped while the container color may be null.
                        TextChip(
                            interest,
                            null,
                            tag,
                            null,
                            0.0f,
                            0.0f,
                            containerColor,
                            V0.x_2(contentColor),
                            null, null, composer,
                            0,
                            826
                        )
                    }
                }
            }
        }
    }
}
