package app.ui.components

import C0.h0_2
import C0.m_2
import C0.q_2

import O0.o_2

import T0.p_2

import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.c_2

import app.render.ButtonLabelContent
import app.render.FieldKey
import app.render.PlaceholderState
import app.render.SizeDefaults
import app.render.SubmitWhenEnabled
import app.render.TextFieldKind

import app.theme.ColorTokens
import app.theme.Typography
import app.chat.StateUpdater
import app.chat2.BorderedSurfaceUpdater
import app.ui.widgets.drawMultilineText
import app.ui.widgets.withBackground

import w1.K_2

public fun DecoratedTextField(title: String, helperText: String, inputKind: TextFieldKind, value: String, placeholder: String, maxLines: Int, enabled: Boolean, onValueChange: t4.c_2, submitEnabled: Boolean, modifier: o_2, composer: m_2?, changed: Int) {
    val composerImpl = composer as q_2
    composerImpl.Y(2115114412)
    // Each parameter owns three bits of dirty, starting at bit 1 and moving up 3 per parameter,
    // e.g. value at mask 3072. A slot is filled from the composer check only when the caller left
    // it zero.
    var dirty = if ((changed and 6) == 0) changed or (if (composerImpl.g(title)) 4 else 2) else changed
    if ((changed and 48) == 0) {
        dirty = (if (composerImpl.g(helperText)) 32 else 16) or dirty
    }
    if ((changed and 384) == 0) {
        dirty = (if (composerImpl.g(inputKind)) 256 else 128) or dirty
    }
    if ((changed and 3072) == 0) {
        dirty = (if (composerImpl.g(value)) 2048 else 1024) or dirty
    }
    if ((changed and 24576) == 0) {
        dirty = (if (composerImpl.g(placeholder)) 16384 else 8192) or dirty
    }
    if ((196608 and changed) == 0) {
        dirty = (if (composerImpl.e(maxLines)) 131072 else 65536) or dirty
    }
    if ((changed and 1572864) == 0) {
        dirty = (if (composerImpl.h(enabled)) 1048576 else 524288) or dirty
    }
    if ((12582912 and changed) == 0) {
        dirty = (if (composerImpl.i(onValueChange)) 8388608 else 4194304) or dirty
    }
    if ((changed and 100663296) == 0) {
        dirty = (if (composerImpl.h(submitEnabled)) 67108864 else 33554432) or dirty
    }
    if ((changed and 805306368) == 0) {
        dirty = (if (composerImpl.g(modifier)) 536870912 else 268435456) or dirty
    }
    // Skip when no parameter changed and the composer allows skipping.
    if ((dirty and 306783379) == 306783378 && composerImpl.C()) {
        composerImpl.Q()
    } else {
        composerImpl.W(-736790035)
        // The state starts as false and is built only while the slot still holds C0.l_2.a. Later
        // passes reuse the stored instance.
        var stateSlot = composerImpl.L()
        if (stateSlot === C0.l_2.a) {
            stateSlot = C0.d_2.M(false, C0.Z_2.U)
            composerImpl.g0(stateSlot)
        }
        val mutableState = stateSlot as h0_2
        composerImpl.q(false)
        // The label is shown once there is a kind, focus or text.
        val showLabel = inputKind != TextFieldKind.Empty || mutableState.getValue() as Boolean || !value.isEmpty()
        composerImpl.W(-736783096)
        var focusSlot = composerImpl.L()
        if (focusSlot === C0.l_2.a) {
            focusSlot = p_2()
            composerImpl.g0(focusSlot)
        }
        val focusRequesterHolder = focusSlot as p_2
        composerImpl.q(false)
        val alignment = O0.b_2.P
        val measurePolicy = n0.o_2.e(alignment, false)
        val groupKey = composerImpl.P
        val locals = composerImpl.n()
        val modifierComposer = O0.a_2.d(composerImpl, c_2.c(modifier, 1.0f))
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
        if (composerImpl.O || composerImpl.L() != groupKey) {
            androidx.fragment.app.q0_2.u(groupKey, composerImpl, groupKey, setKeyHash)
        }
        C0.d_2.U(composerImpl, modifierComposer, n1.j.d)
        val boxScope = androidx.compose.foundation.layout.a_2.a
        val companion = O0.l_2.a
        val modifier2 = c_2.g(c_2.c(companion, 1.0f), 56f, 0f, 2)
        val backgroundColor = if (enabled) ColorTokens.c else ColorTokens.d
        val rectangleShape = SizeDefaults.b
        // The extra modifier is applied only when the field is disabled, and its color then
        // follows showLabel. An enabled field gets only the background.
        val modifierComposer2 = b_2.i(androidx.compose.foundation.a_2.b(modifier2, backgroundColor, rectangleShape).then(if (enabled) companion else a.a_2.f0(companion, 1.33f, if (showLabel) ColorTokens.a else ColorTokens.j, rectangleShape, false, null, 56)), FieldKey.e, 18)
        val boxMeasurePolicy2 = n0.o_2.e(alignment, false)
        val groupKey2 = composerImpl.P
        val locals2 = composerImpl.n()
        val modifierComposer3 = O0.a_2.d(composerImpl, modifierComposer2)
        composerImpl.a0()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.j0()
        }
        val setMeasurePolicy = n1.j.f
        C0.d_2.U(composerImpl, boxMeasurePolicy2, setMeasurePolicy)
        C0.d_2.U(composerImpl, locals2, n1.j.e)
        if (composerImpl.O || composerImpl.L() != groupKey2) {
            androidx.fragment.app.q0_2.u(groupKey2, composerImpl, groupKey2, setKeyHash)
        }
        C0.d_2.U(composerImpl, modifierComposer3, n1.j.d)
        val modifier3 = androidx.compose.ui.focus.a_2.a(c_2.c(companion, 1.0f), focusRequesterHolder)
        composerImpl.W(2123071587)
        var callbackSlot = composerImpl.L()
        if (callbackSlot === C0.l_2.a) {
            // This updater holds the same mutableState that showLabel reads, so focus changes it
            // reports can toggle the label.
            callbackSlot = StateUpdater(mutableState, 6)
            composerImpl.g0(callbackSlot)
        }
        val focusCallback = callbackSlot as t4.c_2
        composerImpl.q(false)
        val modifier4 = androidx.compose.ui.focus.a_2.b(modifier3, focusCallback)
        val textStyle = K_2.a(Typography.k, if (enabled) ColorTokens.i else ColorTokens.e, 0L, null, null, null, 0L, 0L, null, null, 16777214)
        // The three shifts move parameter slots of this function into the slot positions the
        // callee expects. Value bits 10-12 shift right 9 to bits 1-3 (mask 14). onValueChange bits
        // 22-24 shift right 18 to bits 4-6 (mask 112). maxLines bits 16-18 shift left 12 to bits
        // 28-30 (mask 1879048192).
        s0.k_2.b(value, onValueChange, modifier4, !enabled, false, textStyle, s0.a0_2(3, 0, 0, 126), null, false, maxLines, 1, null, null, null, V0.a0_2(ColorTokens.a), K0.c_2.b(-2077894795, ButtonLabelContent(value, showLabel, placeholder, title), composerImpl), composerImpl, ((dirty shr 9) and 14) or 1572864 or ((dirty shr 18) and 112) or ((dirty shl 12) and 1879048192), 196614, 14736)
        composerImpl.q(true)
        composerImpl.W(-417063184)
        if (showLabel) {
            val modifier5 = b_2.i(androidx.compose.foundation.a_2.b(b_2.e(companion, FieldKey.c, -12f), ColorTokens.d, SizeDefaults.a), FieldKey.b, FieldKey.a)
            val boxMeasurePolicy3 = n0.o_2.e(alignment, false)
            val groupKey3 = composerImpl.P
            val locals3 = composerImpl.n()
            val modifierComposer4 = O0.a_2.d(composerImpl, modifier5)
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.j0()
            }
            C0.d_2.U(composerImpl, boxMeasurePolicy3, setMeasurePolicy)
            C0.d_2.U(composerImpl, locals3, n1.j.e)
            if (composerImpl.O || composerImpl.L() != groupKey3) {
                androidx.fragment.app.q0_2.u(groupKey3, composerImpl, groupKey3, setKeyHash)
            }
            C0.d_2.U(composerImpl, modifierComposer4, n1.j.d)
            // dirty and 14 passes title's slot unchanged as the callee's first-parameter slot.
            drawMultilineText(title, Typography.n, ColorTokens.i, 16, null, null, false, 0, false, 0f, 0, composerImpl, dirty and 14 or 3120, 0, 2032)
            composerImpl.q(true)
        }
        composerImpl.q(false)
        val modifier6 = b_2.i(androidx.compose.foundation.a_2.b(b_2.e(boxScope.align(companion, O0.b_2.R), -12f, -12f), ColorTokens.d, SizeDefaults.a), FieldKey.b, FieldKey.a)
        val boxMeasurePolicy5 = n0.o_2.e(alignment, false)
        val groupKey4 = composerImpl.P
        val locals4 = composerImpl.n()
        val modifierComposer5 = O0.a_2.d(composerImpl, modifier6)
        composerImpl.a0()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.j0()
        }
        C0.d_2.U(composerImpl, boxMeasurePolicy5, setMeasurePolicy)
        C0.d_2.U(composerImpl, locals4, n1.j.e)
        if (composerImpl.O || composerImpl.L() != groupKey4) {
            androidx.fragment.app.q0_2.u(groupKey4, composerImpl, groupKey4, setKeyHash)
        }
        C0.d_2.U(composerImpl, modifierComposer5, n1.j.d)
        // Shifting right by 3 moves helperText's slot (bits 4-6) into the first-parameter slot.
        drawMultilineText(helperText, Typography.n, ColorTokens.i, 16, null, null, false, 0, false, 0f, 0, composerImpl, (dirty shr 3) and 14 or 3120, 0, 2032)
        composerImpl.q(true)
        composerImpl.q(true)
        composerImpl.W(-736669742)
        // Mask 234881024 covers bits 25-27, the submitEnabled slot. The stored effect is rebuilt
        // only when that slot reads 4, or when nothing has been stored yet.
        val submitChanged = (dirty and 234881024) == 67108864
        var effectSlot = composerImpl.L()
        if (submitChanged || effectSlot === C0.l_2.a) {
            effectSlot = SubmitWhenEnabled(submitEnabled, focusRequesterHolder, null)
            composerImpl.g0(effectSlot)
        }
        val effect = effectSlot as t4.e_2
        composerImpl.q(false)
        C0.d_2.f(composerImpl, submitEnabled, effect)
    }
    // The restart lambda receives the caller's original changed flags, not dirty.
    val scope = composerImpl.u()
    if (scope != null) {
        scope.d = PlaceholderState(title, helperText, inputKind, value, placeholder, maxLines, enabled, onValueChange, submitEnabled, modifier, changed)
    }
}

public fun runUndispatchedOrReturn(receiver: J4.r_2, other: J4.r_2, block: t4.e_2): Any? {
    var resultOrFailure: Any?
    try {
        // Arguments are passed as (other, receiver), the reverse of this function's order.
        resultOrFailure = block.invoke(other, receiver)
    } catch (throwable: Throwable) {
        // A thrown exception becomes a failure value so it goes through the same completion call
        // as a normal result.
        resultOrFailure = E4.s_2(false, throwable)
    }
    var result: Any? = l4.a_2.COROUTINE_SUSPENDED
    // Completes the coroutine with the block's result unless the block suspended.
    if (resultOrFailure !== result) {
        val state = receiver.N(resultOrFailure)
        // When completion returns E4.C_2.e, the suspended marker is returned instead of a result.
        if (state !== E4.C_2.e) {
            if (state is E4.s_2) {
                // A failure that comes back from completion is rethrown to the caller here.
                throw state.a
            }
            result = E4.C_2.A(state)
        }
    }
    return result
}

public fun BorderedSurface(enabled: Boolean, color: Long, shape: t4.a_2, width: Int, content: K0.b_2, composer: m_2?, changed: Int, changed1: Int) {
    val composerImpl = composer as q_2
    composerImpl.Y(-1695626432)
    var dirty = if ((changed and 6) == 0) changed or (if (composerImpl.h(enabled)) 4 else 2) else changed
    if ((changed and 48) == 0) {
        dirty = dirty or (if (composerImpl.f(color)) 32 else 16)
    }
    if ((changed and 384) == 0) {
        dirty = dirty or (if (composerImpl.i(shape)) 256 else 128)
    }
    // Bit 8 of changed1 marks width as omitted. Its slot is then set to 3072, so it never blocks
    // skipping and is never compared.
    val defaultWidth = changed1 and 8
    if (defaultWidth != 0) {
        dirty = dirty or 3072
    } else if ((changed and 3072) == 0) {
        dirty = dirty or (if (composerImpl.e(width)) 2048 else 1024)
    }
    if ((changed and 24576) == 0) {
        dirty = dirty or (if (composerImpl.i(content)) 16384 else 8192)
    }
    var w = width
    // Mask 9362 is bit 1 of each of the five slots. Skipping needs all of them set, plus the
    // composer's permission.
    if ((9362 and dirty) == 9362 && composerImpl.C()) {
        composerImpl.Q()
    } else {
        if (defaultWidth != 0) {
            // The default of 64 is set only when not skipping. It is also passed to the restart
            // lambda, and changed1 still marks width as omitted, so a restart applies 64 again.
            w = 64
        }
        // A disabled surface always uses ColorTokens.g and ignores color.
        val fillColor = if (enabled) color else ColorTokens.g
        val modifierCompanion = O0.l_2.a
        val modifier = c_2.m(modifierCompanion, w)
        val native = r0.e_2.a
        val modifier2 = A.e_2.W(modifier, 6f, native, 24)
        val borderWidth = 2.5f
        val modifier3 = withBorder(androidx.compose.foundation.a_2.b(modifier2, fillColor, native), borderWidth, ColorTokens.d, native)
        val modifier4 = withBackground(modifier3, native)
        val modifier5 = androidx.compose.foundation.a_2.f(6, modifier4, null, shape, enabled)
        val boxMeasurePolicy = n0.o_2.e(O0.b_2.T, false)
        val groupKey = composerImpl.P
        val locals = composerImpl.n()
        val modifierComposer = O0.a_2.d(composerImpl, modifier5)
        val nodeFactory = n1.j.b
        composerImpl.a0()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.j0()
        }
        C0.d_2.U(composerImpl, boxMeasurePolicy, n1.j.f)
        C0.d_2.U(composerImpl, locals, n1.j.e)
        val setKeyHash = n1.j.g
        if (composerImpl.O || composerImpl.L() != groupKey) {
            androidx.fragment.app.q0_2.u(groupKey, composerImpl, groupKey, setKeyHash)
        }
        C0.d_2.U(composerImpl, modifierComposer, n1.j.d)
        // Shifting right by 12 moves content's slot (bits 13-15) to bits 1-3.
        androidx.fragment.app.q0_2.v((dirty shr 12) and 14, content, composerImpl, true)
    }
    val scope = composerImpl.u()
    if (scope != null) {
        scope.d = BorderedSurfaceUpdater(enabled, color, shape, w, content, changed, changed1)
    }
}

public fun repackLongHalves(packed: Long): Long {
    // The high and low 32 bits become two Ints. A low half of 2^31 or more turns negative, e.g.
    // 0x0000000500000003 gives 5 and 3.
    return E.g_2.v((packed shr 32).toInt(), (packed and 4294967295L).toInt())
}
