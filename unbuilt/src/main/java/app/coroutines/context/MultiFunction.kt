/*
 * Implements a one-argument function object whose behaviour is picked by an integer kind. Kind 0
 * forwards a Throwable to a JobHandle. Kinds 1, 2 and 17 move focus between views with
 * FocusFinder, kind 6 calls onSuperLikeMessage, and kind 16 registers a callback. Every other kind
 * treats the argument as a key event for a text field. invoke casts the bound receiver and
 * argument per branch, so a mismatched kind throws ClassCastException.
 */
package app.coroutines.context

import android.view.FocusFinder
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import app.feed.MatchingFeedViewModel
import app.feed.MatchingViewModel
import app.chat.ChatThreadViewModel
import app.auth.ui.AuthViewModel
import app.auth.ui.SignInJob
import app.onboarding.OnboardingViewModel
import app.profile2.ProfileEditViewModel
import app.animation.BirthdayParser
import app.onboarding2.ComposeComponents
import kotlin.jvm.internal.o_2
import kotlinx.coroutines.flow.update

class MultiFunction : o_2, (Any?) -> Any? {
    // Selects which bound function this reference stands for.
    @JvmField
    val kind: Int

    /**
     * Forwards arity, flags, owner, receiver, name and signature to the superclass in that order,
     * which differs from this constructor's parameter order.
     */
    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        kind: Int,
    ) : super(arity, flags, owner, receiver, name, signature) {
        this.kind = kind
    }

    constructor(viewModel: MatchingFeedViewModel) : super(
        1,
        0,
        MatchingFeedViewModel::class.java,
        viewModel,
        "onSuperLikeMessage",
        "onSuperLikeMessage(Ljava/lang/String;)V",
    ) {
        kind = 6
    }

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> { (receiver as JobHandle).onCancelled(p1 as Throwable) }
        1 -> {
            val direction = (p1 as T0.b_2).a
            val node = receiver as L1.p_2
            val view = L1.k_2.c(node)
            // A view that already is or contains the focus yields T0.p_2.b at once. Otherwise
            // T0.d_2.F receives the converted direction and a rect from L1.k_2.b, and its Boolean
            // picks b on true and c on false.
            if (!view.isFocused && !view.hasFocus()) {
                // The object from n1.f_2.u(node) is cast both to o1.t_2 and to View, so it must be
                // both; kind 17 also passes an o1.t_2 to FocusFinder as a ViewGroup.
                val focusOwner = (n1.f_2.u(node) as o1.t_2).focusOwner
                val hostView = n1.f_2.u(node) as View
                if (T0.d_2.F(view, T0.d_2.K(direction), L1.k_2.b(focusOwner, hostView, view))) T0.p_2.b else T0.p_2.c
            } else {
                T0.p_2.b
            }
        }
        2 -> {
            val direction = (p1 as T0.b_2).a
            val node = receiver as L1.p_2
            val view = L1.k_2.c(node)
            val result: T0.p_2
            if (!view.hasFocus()) {
                result = T0.p_2.b
            } else {
                val focusOwner = (n1.f_2.u(node) as o1.t_2).focusOwner
                val hostView = n1.f_2.u(node) as View
                // A view that is not a ViewGroup gives focus back to the host view, and a refused
                // requestFocus throws.
                if (view !is ViewGroup) {
                    if (!hostView.requestFocus()) {
                        throw IllegalStateException("host view did not take focus")
                    }
                    result = T0.p_2.b
                } else {
                    val rect = L1.k_2.b(focusOwner, hostView, view)
                    // Falls back to FOCUS_DOWN when the direction has no Android equivalent.
                    val androidDirection = T0.d_2.K(direction) ?: 130
                    val finder = FocusFinder.getInstance()
                    val focused = node.P
                    // The search starts from node.P when it is set, otherwise from the rect;
                    // either path requires hostView to be a ViewGroup.
                    val next = if (focused != null) {
                        finder.findNextFocus(hostView as ViewGroup, focused, androidDirection)
                    } else {
                        finder.findNextFocusFromRect(hostView as ViewGroup, rect, androidDirection)
                    }
                    // The next view is accepted only if L1.k_2.a approves it for view;
                    // requestFocus's own result is not checked before c is returned.
                    if (next != null && L1.k_2.a(view, next)) {
                        next.requestFocus(androidDirection, rect)
                        result = T0.p_2.c
                    } else {
                        if (!hostView.requestFocus()) {
                            throw IllegalStateException("host view did not take focus")
                        }
                        result = T0.p_2.b
                    }
                }
            }
            result
        }
        6 -> { (receiver as MatchingFeedViewModel).onSuperLikeMessage(p1 as String); Unit }
        // pending.b(callback) runs only when pending.h(callback) returns false.
        16 -> { val callback = p1 as t4.a_2; val pending = (receiver as o1.t_2).f1_3; if (!pending.h(callback)) { pending.b(callback) }; Unit }
        17 -> {
            val direction = (p1 as T0.b_2).a
            val view = receiver as o1.t_2
            var moved = false
            // Directions matched by T0.b_2.a against 7 or 8 skip the search and return false.
            if (!T0.b_2.a(direction, 7) && !T0.b_2.a(direction, 8)) {
                // Unlike kind 2, a direction with no Android equivalent throws here instead of
                // falling back.
                val androidDirection = T0.d_2.K(direction) ?: throw IllegalStateException("Invalid focus direction")
                val focusRect = view.u()
                val rect = if (focusRect != null) V0.S_2.D(focusRect) else null
                val finder = FocusFinder.getInstance()
                // Without a rect from view.u(), the search starts at the currently focused
                // descendant. With one, it starts from that rect, and F gets the same rect,
                // possibly null.
                val next = if (rect == null) {
                    finder.findNextFocus(view, view.findFocus(), androidDirection)
                } else {
                    finder.findNextFocusFromRect(view, rect, androidDirection)
                }
                if (next != null) {
                    moved = T0.d_2.F(next, androidDirection, rect)
                }
            }
            moved
        }
        else -> {
            val event = (p1 as f1.b_2).a
            val input = receiver as s0.r0_2
            var handled = true
            // unicodeChar is 0 for keys that produce no character, and Character.isISOControl(0)
            // is true, so such keys leave commit null and go to command handling.
            val commit: C1.a_2?
            if (event.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(event.unicodeChar)) {
                val deadKeys = input.i
                val unicodeChar = event.unicodeChar
                var codePoint: Int?
                if ((unicodeChar and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                    // Dead key: remember the accent and combine it with the next character.
                    deadKeys.a = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                    codePoint = null
                } else {
                    val accent = deadKeys.a
                    if (accent != null) {
                        deadKeys.a = null
                        // getDeadChar returns 0 when the accent cannot combine with this
                        // character, so the plain character is committed and the accent is
                        // dropped; the pending accent is cleared either way.
                        val deadChar = KeyCharacterMap.getDeadChar(accent, unicodeChar)
                        codePoint = deadChar
                        if (deadChar == 0) {
                            codePoint = null
                        }
                        if (codePoint == null) {
                            codePoint = unicodeChar
                        }
                    } else {
                        codePoint = unicodeChar
                    }
                }
                commit = if (codePoint != null) {
                    C1.a_2(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                } else {
                    null
                }
            } else {
                commit = null
            }
            val selection = input.f
            val editable = input.d
            var result = false
            if (commit != null) {
                // On a read-only field, handled becomes false, so the character is not committed
                // and the result is false.
                if (editable) {
                    input.a(android.support.v4.media.session.b_2.X(commit))
                    selection.a = null
                } else {
                    handled = false
                }
                result = handled
            } else if (a.a_2.U(f1.c_2.J(event), 2)) {
                val command = input.j.B(event)
                if (command != 0) {
                    // 1 marks commands that change the text and so need an editable field.
                    var editCommand = 1
                    when (command) {
                        in 1..17, in 26..43 -> editCommand = 0
                        in 18..25, in 44..48 -> {}
                        else -> throw NullPointerException()
                    }
                    // Example: command 5 runs even on a read-only field, while command 20 runs
                    // only when editable; values outside 1..48 throw NullPointerException.
                    if (editCommand == 0 || editable) {
                        // The result is consumed.P as read after apply runs, starting from true.
                        val consumed = kotlin.jvm.internal.A_2()
                        consumed.P = true
                        val apply = C0.x0(command, input, consumed)
                        val layout = input.a.d()
                        val textValue = input.c
                        val mapping = input.g
                        val editState = w0.H_2(textValue, mapping, layout, selection)
                        apply.invoke(editState)
                        // input.k receives a new value only when editState.f differs from
                        // textValue.b or editState.g differs from textValue.a. The new value is
                        // built by C1.A_2.a with 4 as its last argument.
                        if (!w1.J.a(editState.f, textValue.b) || editState.g != textValue.a) {
                            val newSelection = editState.f
                            val newValue = C1.A_2.a(textValue, editState.g, newSelection, 4)
                            input.k.invoke(newValue)
                        }
                        // input.h.f becomes true after every executed command, whether or not the
                        // value changed.
                        val holder = input.h
                        if (holder != null) {
                            holder.f = true
                        }
                        result = consumed.P
                    }
                }
            }
            result
        }
    }
}
