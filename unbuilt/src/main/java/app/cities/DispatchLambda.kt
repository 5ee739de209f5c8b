/*
 * Packs many unrelated one-argument callbacks into one Function1 type: kind, fixed at
 * construction, picks the branch in invoke, while source and extra hold the two captured values
 * and argument is the call's input. Each branch casts these to the types it needs, so a value of
 * the wrong type for its kind throws ClassCastException only when invoked. Branches return Unit, a
 * Boolean telling whether a key event was consumed, a mapper's result, or a new q_2 built from a
 * code and the captured values.
 */
package app.cities

import A0.p_2
import A4.n_2
import B4.i_2
import C0.E_2
import C0.h0_2
import G4.t_2
import I1.k_2
import I1.o_2
import Q4.q_2
import Y1.D_2
import Y1.x_2
import android.content.Context
import android.view.Choreographer
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import app.coroutines.context.IndexedFunction
import app.lists.ItemMapper
import h1.g_2
import h1.r_2
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import l0.J0_2
import l0.M0_2
import l0.V
import l0.Y_2
import l0.c0_2
import l0.g0_2
import l0.h_2
import l0.m_2
import l0.o1_2
import l0.w_2
import l1.S_2
import l1.T_2
import app.events.j
import n0.i0_2
import n0.w0_2
import n1.G_2
import n1.f_2
import o1.M_2
import o1.N_2
import o1.P0_2
import o1.Q_2
import o1.f0_2
import o1.j1_2
import o1.k1
import o1.l_2
import o1.q0_2
import p0.K_2
import s0.P_2
import s0.X_2
import s0.b0_2
import s0.d0_2
import u0.y
import w0.O_2
import w1.J
import z0.X0_2
import z0.m0_2
import z0.x0

/**
 * Функция одного аргумента, ветка поведения выбирается по [kind].
 */
class DispatchLambda(
    val kind: Int,
    val source: Any?,
    val extra: Any?
) : Function1<Any?, Any?> {

    /**
     * Fixes kind 19 and swaps the order, so the list becomes extra and layoutSource becomes
     * source, matching the casts in branch 19.
     */
    constructor(list: List<*>, layoutSource: d0_2) : this(19, layoutSource, list)

    /**
     * Any kind outside 0 to 28, negatives included, falls to the final else branch that draws
     * around the label.
     */
    override fun invoke(argument: Any?): Any? {
        return when (kind) {
            // Argument indexes the extra list and the item is passed to source; argument 2 with
            // list [a, b, c] invokes source with c, and an index past the end throws
            // IndexOutOfBoundsException.
            0 -> {
                val index = (argument as Number).toInt()
                val item = (extra as List<*>)[index]
                (source as IndexedFunction).invoke(item)
            }

            1 -> {
                (source as g_2).a.m(extra as h_2)
                Unit
            }

            // Adds the change to the tracker, asks it for a velocity bounded by a maximum read
            // through node, calls f on the tracker, then reports the velocity to node's V callback
            // if one is set.
            2 -> {
                val change = argument as r_2
                val velocityTracker = source as P.h_2
                E.g_2.C(velocityTracker, change)
                val local = f0_2.q
                val node = extra as V
                val maximumVelocity = (f_2.i(node, local) as P0_2).a()
                // The same maximum is used for both axes of the bound passed to c.
                val velocity = velocityTracker.c(a.a_2.w(maximumVelocity, maximumVelocity))
                velocityTracker.f()
                val onStopped = node.V
                // When V is null the velocity is computed but never reported.
                if (onStopped != null) {
                    Y_2.a
                    // Each NaN component becomes 0.0f on its own, so a velocity of (NaN, 3) is
                    // reported as (0, 3).
                    val cleaned = a.a_2.w(
                        if (o_2.b(velocity).isNaN()) 0.0f else o_2.b(velocity),
                        if (!o_2.c(velocity).isNaN()) o_2.c(velocity) else 0.0f
                    )
                    onStopped.j(w_2(cleaned))
                }
                Unit
            }

            // Multiplies the delta by -1 when e0 is set and by 1 otherwise, then keeps one
            // component: e for Vertical, d for any other orientation.
            3 -> {
                val delta = (argument as l0.u_2).a
                val state = extra as c0_2
                val scaled = U0.b_2.i(delta, if (state.e0) -1.0f else 1.0f)
                val orientation = state.a0
                Y_2.a
                val axisDelta = if (orientation == g0_2.Vertical) U0.b_2.e(scaled) else U0.b_2.d(scaled)
                val target = source as A0.r_2
                // A value of 0 sends the delta through the scrollable's e and stores what it
                // consumed; any other value hands the delta to the function held in m_2.
                when (target.a) {
                    0 -> {
                        val scrollable = target.b as A0.u_2
                        val owner: p_2 = scrollable.m
                        val consumed = scrollable.e(axisDelta)
                        val anchorState = owner.a
                        // The consumed amount goes to i and j is set to 0 on every call through
                        // this path.
                        anchorState.i.k(consumed)
                        anchorState.j.k(0.0f)
                    }
                    else -> (target.b as m_2).a.invoke(axisDelta)
                }
                Unit
            }

            // The two calls differ only in the last argument, 1 for Horizontal and 2 otherwise,
            // with 0.0f as the second argument.
            4 -> {
                val delta = (argument as l0.u_2).a
                val offset = if ((extra as M0_2).d == g0_2.Horizontal) {
                    U0.b_2.a(delta, 0.0f, 1)
                } else {
                    U0.b_2.a(delta, 0.0f, 2)
                }
                val logic = (source as J0_2).a
                // g is set to 1 before either path, so both read that value.
                logic.g = 1
                val dispatcher = logic.b
                // The dispatcher path needs a non-null b and d or b true on logic.a; otherwise the
                // offset goes to M0_2.a together with h.
                if (dispatcher != null && (logic.a.d() || logic.a.b())) {
                    dispatcher.b(offset, logic.g, logic.j)
                } else {
                    M0_2.a(logic, logic.h, offset, 1)
                }
                Unit
            }

            5 -> {
                val state = source as o1_2
                val pending = state.e
                // Cleared before the callback runs, so a value added to e during the callback
                // stays for the next call instead of being wiped.
                state.e = 0.0f
                (extra as Function1<Float, Any?>).invoke(pending)
                Unit
            }

            // Kinds 6 and 7 behave the same: argument indexes the ArrayList in extra and the item
            // goes to the mapper in source.
            6, 7 -> {
                val index = (argument as Number).toInt()
                val item = (extra as ArrayList<*>)[index]
                (source as ItemMapper).invoke(item)
            }

            8 -> {
                val insetsHolder = source as w0_2
                val view = extra as View
                // t works as a use count: only the call that finds 0 installs listener on the
                // view, and later calls just increment it.
                if (insetsHolder.t == 0) {
                    D_2.a
                    val listener = insetsHolder.u
                    x_2.h(view, listener)
                    // Only a view that is already attached gets an immediate requestApplyInsets;
                    // the attach-state listener is added either way.
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    D_2.e(view, listener)
                }
                // The count rises on every call, and the branch returns a q_2 with code 6 holding
                // the holder and the view.
                insetsHolder.t++
                q_2(6, insetsHolder, view)
            }

            // Registers on the application context rather than the given one, and returns a q_2
            // with code 7 holding the context and callbacks.
            9 -> {
                val context = source as Context
                val applicationContext = context.applicationContext
                val callbacks = extra as M_2
                applicationContext.registerComponentCallbacks(callbacks)
                q_2(7, context, callbacks)
            }

            // Same as kind 9, but for N_2 callbacks and code 8.
            10 -> {
                val context = source as Context
                val applicationContext = context.applicationContext
                val callbacks = extra as N_2
                applicationContext.registerComponentCallbacks(callbacks)
                q_2(8, context, callbacks)
            }

            // Wraps owner in an n_2 with code 28 and returns a new q0_2 built from the registry
            // and that action.
            11 -> {
                val owner = extra as Q_2
                val action = n_2(owner, 28)
                val registry = source as y
                q0_2(registry, action)
            }

            // Under lock c, sets e and walks R slots of the entries; each live weak entry with a
            // non-null b gets a(b) and then b is cleared, so a pending value is delivered once.
            // After the lock is released, f is called on extra's Q.a.
            12 -> {
                val registry = source as q0_2
                synchronized(registry.c) {
                    registry.e = true
                    val entries = registry.d
                    val size = entries.R
                    // The do-while would read slot 0 even when empty, so this check skips the walk
                    // when the size is 0.
                    if (size > 0) {
                        val content = entries.P
                        var index = 0
                        do {
                            // Entries whose weak reference was cleared come back null and are
                            // skipped.
                            val entry = (content[index] as WeakReference<*>).get() as C1.q_2?
                            if (entry != null) {
                                val pending = entry.b
                                if (pending != null) {
                                    entry.a(pending)
                                    entry.b = null
                                }
                            }
                        } while (++index < size)
                    }
                    // All entries are dropped with g after the walk, still under the lock.
                    registry.d.g()
                }
                (extra as Q_2).Q.a.f()
                Unit
            }

            13 -> {
                val owner = source as o1.V
                val callback = extra as E_2
                // Removal happens under owner's S lock, the same object guarding U elsewhere in
                // the owner.
                synchronized(owner.S) {
                    owner.U.remove(callback)
                }
                Unit
            }

            14 -> {
                ((source as C0.q0_2).Q as Choreographer).removeFrameCallback(extra as E_2)
                Unit
            }

            15 -> {
                val viewTreeOwners = argument as l_2
                val composition = source as k1
                // Does nothing once R is set. Otherwise content is always stored in T; the first
                // lifecycle seen is kept in S and observed, and a later call with S already set
                // installs new content wrapping composition and content.
                if (!composition.R) {
                    val lifecycle = viewTreeOwners.a.lifecycle
                    val content = extra as K0.b_2
                    composition.T = content
                    if (composition.S == null) {
                        composition.S = lifecycle
                        lifecycle.addObserver(composition)
                    } else if (lifecycle.currentState.compareTo(Lifecycle.State.CREATED) >= 0) {
                        val wrapped = j1_2(composition, content, 1)
                        val composable = K0.b_2(-2000640158, wrapped, true)
                        composition.Q.j(composable)
                    }
                }
                Unit
            }

            16 -> {
                val tracker = source as K_2
                val entry = extra
                // Removes entry from the tracker's c and returns a q_2 with code 10 holding both.
                tracker.c.remove(entry)
                q_2(10, tracker, entry)
            }

            17 -> {
                val nextValue = argument as C1.A_2
                // The callback runs only when the new value differs by equals from source; a null
                // source counts as different.
                if ((source as C1.A_2?) != nextValue) {
                    (extra as Function1<C1.A_2, Any?>).invoke(nextValue)
                }
                Unit
            }

            18 -> {
                val nativeEvent = (argument as f1.b_2).a
                // Consumes the event, calling e(null) on extra and returning true, only when
                // source's a() is Selection, the key is BACK and the U check with 1 holds.
                if ((source as b0_2).a() == P_2.Selection &&
                    nativeEvent.keyCode == KeyEvent.KEYCODE_BACK &&
                    a.a_2.U(f1.c_2.J(nativeEvent), 1)
                ) {
                    (extra as w0.K_2).e(null)
                    true
                } else {
                    false
                }
            }

            19 -> {
                val scope = argument as S_2
                val layoutProvider = (source as d0_2).a
                // X_2.l turns the list into pairs of placeable and optional position function;
                // each placeable is placed at that function's result, or at 0L when the function
                // is null. A null result from X_2.l places nothing.
                val placeables = X_2.l(extra as List<*>, layoutProvider)
                if (placeables != null) {
                    val size = placeables.size
                    for (index in 0 until size) {
                        val pair = placeables[index] as Pair<*, *>
                        val placeable = pair.first as T_2
                        val position = pair.second as Function0<*>?
                        S_2.e(scope, placeable, if (position != null) (position.invoke() as I1.h_2).a else 0L)
                    }
                }
                Unit
            }

            // Перемещение фокуса клавишами D-pad
            20 -> {
                val nativeEvent = (argument as f1.b_2).a
                val device = nativeEvent.device
                // Key handling needs a non-null device that supports source 513, is not virtual,
                // passes the U check with 2 and whose event source is not 257; any other event
                // returns false.
                if (device != null &&
                    device.supportsSource(513) &&
                    !device.isVirtual &&
                    a.a_2.U(f1.c_2.J(nativeEvent), 2) &&
                    nativeEvent.source != 257
                ) {
                    // Codes 19 to 22 each call d with its own code and the branch returns d's
                    // result; code 23 calls b on extra's c when present and returns true; any
                    // other key returns false.
                    val isUp = X_2.k(19, nativeEvent)
                    val focusManager = source as T0.h_2
                    if (isUp) {
                        (focusManager as androidx.compose.ui.focus.b_2).d(5)
                    } else if (X_2.k(20, nativeEvent)) {
                        (focusManager as androidx.compose.ui.focus.b_2).d(6)
                    } else if (X_2.k(21, nativeEvent)) {
                        (focusManager as androidx.compose.ui.focus.b_2).d(3)
                    } else if (X_2.k(22, nativeEvent)) {
                        (focusManager as androidx.compose.ui.focus.b_2).d(4)
                    } else if (X_2.k(23, nativeEvent)) {
                        val keyboard = (extra as b0_2).c
                        if (keyboard != null) {
                            (keyboard as o1.g0_2).b()
                        }
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            }

            21 -> {
                val state = source as h0_2<*>
                val value = extra as j
                // Returns a q_2 with code 11 holding the state and the value.
                q_2(11, state, value)
            }

            22 -> {
                val scope = argument as S_2
                // Entries in placed carry a fixed position and are placed first; either list may
                // be null and is then skipped.
                val placed = source as ArrayList<*>?
                if (placed != null) {
                    val size = placed.size
                    for (index in 0 until size) {
                        val pair = placed[index] as Pair<*, *>
                        S_2.e(scope, pair.first as T_2, (pair.second as I1.h_2).a)
                    }
                }
                // Deferred entries are placed after all fixed ones, each position function
                // evaluated at placement, with 0L when the function is null.
                val deferred = extra as ArrayList<*>?
                if (deferred != null) {
                    val size = deferred.size
                    for (index in 0 until size) {
                        val pair = deferred[index] as Pair<*, *>
                        val placeable = pair.first as T_2
                        val position = pair.second as Function0<*>?
                        S_2.e(scope, placeable, if (position != null) (position.invoke() as I1.h_2).a else 0L)
                    }
                }
                Unit
            }

            // Same as kinds 6 and 7, but extra may be any List.
            23 -> {
                val index = (argument as Number).toInt()
                val item = (extra as List<*>)[index]
                (source as ItemMapper).invoke(item)
            }

            24 -> {
                val match = argument as i_2
                val first = source as Ref.IntRef
                // The first IntRef takes P only while still -1, so it keeps the first match, while
                // the second takes Q + 1 on every match; matches with (P, Q) of (2, 4) then (7, 9)
                // leave 2 and 10.
                if (first.element == -1) {
                    first.element = match.a().P
                }
                (extra as Ref.IntRef).element = match.a().Q + 1
                ""
            }

            25 -> {
                val change = argument as r_2
                val position = change.c
                val adjustment = extra as com.google.firebase.c_2
                val observer = source as m.n_2
                val manager = observer.Q as w0.K_2
                var handled = false
                // U is called with the change's position and the adjustment only when h() holds,
                // the P of j().a is non-empty and d exists with a non-null d(); only then is a()
                // called on the change.
                if (manager.h() && manager.j().a.P.length != 0) {
                    val state = manager.d
                    if (state != null && state.d() != null) {
                        observer.U(manager.j(), position, false, adjustment)
                        handled = true
                    }
                }
                if (handled) change.a()
                Unit
            }

            // Adds four menu items with codes 1 to 4, each enabled by its own rule and bound to an
            // O_2 action numbered 0 to 3.
            26 -> {
                val menu = argument as k0.i_2
                val manager = source as w0.K_2
                val collapsed = J.b(manager.j().b)
                val editable = manager.j_2
                // Item 1 needs b not collapsed and j_2 true; item 2 only needs b not collapsed.
                val canCut = !collapsed && (editable.value as Boolean)
                val builder = extra as k0.n_2
                k0.i_2.b(menu, s0.r_2(1), canCut, O_2(builder, manager, 0))
                k0.i_2.b(menu, s0.r_2(2), !collapsed, O_2(builder, manager, 1))
                // Item 3 needs j_2 true and a clip description with a text MIME type; a null
                // clipboard or description disables it.
                val canPaste = if (editable.value as Boolean) {
                    val clipboard = manager.f
                    if (clipboard != null) {
                        (clipboard as o1.h_2).a.primaryClipDescription?.hasMimeType("text/*") ?: false
                    } else {
                        false
                    }
                } else {
                    false
                }
                k0.i_2.b(menu, s0.r_2(3), canPaste, O_2(builder, manager, 2))
                // Item 4 is disabled only when J.c of b equals the length of P; c of 5 with length
                // 5 disables it.
                val canSelectAll = J.c(manager.j().b) != manager.j().a.P.length
                k0.i_2.b(menu, s0.r_2(4), canSelectAll, O_2(builder, manager, 3))
                Unit
            }

            27 -> {
                val layer = argument as V0.V
                val progress = (source as X0_2).c.i.j()
                val height = U0.e_2.b(layer.g0)
                // Skips all layer updates when progress or height is NaN or height is 0, since the
                // last value divides by height; progress -20 with height 80 gives (-20 + 80) / 80
                // = 0.75.
                if (!progress.isNaN() && !height.isNaN() && height != 0.0f) {
                    val fraction = ((extra as i0.e_2).d() as Number).toFloat()
                    layer.k(m0_2.d(layer, fraction))
                    layer.n(m0_2.e(layer, fraction))
                    layer.u(V0.S_2.i(0.5f, (progress + height) / height))
                }
                Unit
            }

            28 -> {
                val semantics = argument as u1.t_2
                u1.r_2.a
                val key = u1.p_2.n
                u1.r_2.a[9]
                // Sets key n to 1.0f, applies d with the source string, then adds an accessibility
                // action under h_2.b whose z0.f0_2 wraps onAction.
                key.a(semantics, 1.0f)
                u1.r_2.d(source as String, semantics)
                val onAction = extra as Function0<*>
                val action = z0.f0_2(1, onAction)
                val actionKey = u1.h_2.b
                val accessibilityAction = u1.a_2(null, action)
                (semantics as u1.i_2).b(actionKey, accessibilityAction)
                Unit
            }

            else -> {
                val drawScope = argument as X0.c_2
                val labelSize = ((source as A0.J).get() as U0.e_2).a
                val labelWidth = U0.e_2.d(labelSize)
                // A label width of 0 or less draws the content with no cut; a positive width draws
                // it with a rectangle applied to the canvas between save and restore.
                if (labelWidth > 0.0f) {
                    val padding = x0.a
                    val contentScope = drawScope as G_2
                    val paddingPx = contentScope.y(padding)
                    val startPx = contentScope.y((extra as i0_2).d(contentScope.layoutDirection)) - paddingPx
                    // right is startPx plus labelWidth plus twice the padding, with startPx
                    // already reduced by one padding; start 12, padding 4 and width 40 give
                    // startPx 8 and right 56.
                    var right = paddingPx * 2f + (labelWidth + startPx)
                    val layoutDirection = contentScope.layoutDirection
                    val drawContext = contentScope.P
                    // В RTL вырез отражается относительно ширины
                    val left = when (layoutDirection) {
                        // In RTL both edges are measured back from the width b(); left must use
                        // right before right is overwritten below.
                        k_2.Rtl -> U0.e_2.d(drawContext.b()) - right
                        else -> s1.e_2.a(startPx, 0.0f)
                    }
                    when (contentScope.layoutDirection) {
                        k_2.Rtl -> right = U0.e_2.d(drawContext.b()) - s1.e_2.a(startPx, 0.0f)
                        else -> {}
                    }
                    val height = U0.e_2.b(labelSize)
                    // The vertical span is centred on y = 0, from -height/2 to height/2.
                    val top = -height / 2f
                    val bottom = height / 2f
                    val canvasState = drawContext.Q
                    // The count from F is restored in finally, so the canvas state is put back
                    // even if drawing throws.
                    val saveCount = canvasState.F()
                    canvasState.p().p()
                    try {
                        ((canvasState.Q as X.a_2).Q as A.i0_2).p().j(left, top, right, bottom, 0)
                        contentScope.c()
                    } finally {
                        androidx.fragment.app.q0_2.y(canvasState, saveCount)
                    }
                } else {
                    (drawScope as G_2).c()
                }
                Unit
            }
        }
    }
}
