/*
 * Gathers standalone arithmetic, ASCII text, bitmap and packed-float helpers together with screen
 * functions that drive a composer by hand. Each UI function casts its composer to q_2, folds its
 * arguments into a dirty bit mask, then either skips through comp.Q() or emits its nodes, and last
 * gives the record from comp.u() an object built from the same arguments. Values that must outlive
 * one call are read back with comp.L() and rebuilt only when a tracked argument changed or the
 * read gave the empty marker l_2.a. SubscriptionScreen, launchGooglePlayPurchase and
 * loadSubscriptionState share the same h0_2 holders for loading, error, tariffs, message and
 * verifyPending.
 */
package app.input

import B1.J
import C.I_2
import C.S_2
import C.T_2
import C0.A_2
import C0.h0_2
import C0.l0_2
import C0.l_2
import C0.m_2
import C0.q_2
import E.f_2
import E4.C_2
import E4.i0_2
import F.g_2
import F.k_2
import G.j
import M1.z_2
import O0.o_2
import V0.x_2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.graphics.Bitmap
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.concurrent.futures.n_2
import androidx.fragment.app.q0_2
import app.chat.V
import app.animation.H_2
import app.animation.L_2
import app.animation.O_2
import app.animation.v_2
import app.feed.I1_2
import app.feed.J1_2
import app.feed.K1
import app.feed.L1_2
import app.feed.M1_2
import app.collections.t_2
import app.render.M_2
import app.render.g0_2
import app.render.m0_2
import app.render.z0_2
import j0.B0_2
import j0.w0_2
import java.math.RoundingMode
import java.util.Collections
import java.util.Locale
import java.util.UUID
import app.profile2.Y0_2
import app.profile2.t1_2
import app.profile2.u1_2
import app.profile2.u_2
import n0.n0_2
import n0.w_2
import n1.B_2
import o1.f0_2
import app.payment.p_2
import ru.valrarel.app.core.network.model.FaqItemDto
import ru.valrarel.app.core.network.model.PaymentStatusResponseDto
import ru.valrarel.app.core.network.model.ReferralDetailsResponseDto
import ru.valrarel.app.core.network.model.SubscriptionFeatureDto
import ru.valrarel.app.core.network.model.TariffDto
import ru.valrarel.app.core.network.model.TariffsResponseDto
import ru.valrarel.app.core.network.model.UserSubscriptionDto
import z0.i1_2

/**
 * Two abstract setters, each taking one Boolean; no shared state or call order is laid down here,
 * so every subclass decides what the visible and active flags change.
 */
abstract class AppScreens {
    abstract fun setVisibleFlag(enabled: Boolean)

    abstract fun setActiveFlag(enabled: Boolean)
}

/**
 * intEquals, intEqualsAlt and intEqualsSecond each compare two Ints with ==; describeMode uses
 * intEquals to match 0, 1 and 2.
 */
fun intEquals(a: Int, b: Int): Boolean {
    return a == b
}

fun intEqualsAlt(a: Int, b: Int): Boolean {
    return a == b
}

fun intEqualsSecond(a: Int, b: Int): Boolean {
    return a == b
}

/**
 * Compares two strings, ignoring case for ASCII letters only. The same reference returns true at
 * once and different lengths return false; after that, each differing char pair must fold to the
 * same letter index. Example: 'Q' and 'q' both give (code or 0x20) - 97 = 16 and match, while 'é'
 * (233) folds to 136 and is rejected, as is every non-ASCII pair.
 */
fun String.equalsIgnoreAsciiCase(other: String): Boolean {
    val t = length
    if (this === other) return true
    if (t != other.length) return false
    for (i in 0 until t) {
        val ca = this[i]
        val co = other[i]
        if (ca != co) {
            // Only ASCII letters may differ, and only by case
            val folded = ((ca.code or 0x20) - 97).toChar()
            if (folded >= '\u001a' || folded != ((co.code or 0x20) - 97).toChar()) {
                return false
            }
        }
    }
    return true
}

/**
 * Joins list items into one string with no prefix or postfix. Bit 0 of defaults replaces separator
 * with ", " and bit 5 (0x20) drops transform, whatever was passed. Without a mapper, null and
 * CharSequence items are appended as they are, Char items as one char and anything else through
 * toString(); a null item, like a null separator, appends the text "null", as StringBuilder does.
 */
fun joinToString(list: List<*>, separator: String?, transform: J?, defaults: Int): String {
    var glue = separator
    var mapper = transform
    if ((defaults and 1) != 0) {
        glue = ", "
    }
    if ((defaults and 0x20) != 0) {
        mapper = null
    }
    val sb = StringBuilder()
    sb.append("")
    val size = list.size
    var count = 0
    for (i in 0 until size) {
        val item = list[i]
        // count is raised before the test, so one item yields no separator and three items yield
        // two.
        if (++count > 1) sb.append(glue)
        if (mapper != null) {
            // The mapper's result is cast to CharSequence, so a mapper returning any other type
            // makes this line throw ClassCastException.
            sb.append(mapper.invoke(item) as CharSequence)
        } else if (item == null || item is CharSequence) {
            sb.append(item as CharSequence?)
        } else if (item is Char) {
            sb.append(item)
        } else {
            sb.append(item.toString())
        }
    }
    sb.append("")
    return sb.toString()
}

// Three horizontal and vertical box-blur passes approximate a Gaussian blur
fun blurBitmap(input: Bitmap, radius: Float): Bitmap {
    // All pixels are read into one IntArray in row-major order, index y * w + x, which both passes
    // use; the input bitmap is only read, never written.
    val w = input.width
    val h = input.height
    val pixels = IntArray(w * h)
    input.getPixels(pixels, 0, w, 0, 0, w, h)
    // The half-width r of the box window is derived from radius and never drops below 1. Example:
    // radius 10 gives 3 * 10 * 2.506628 / 4 = 18.80, plus 0.5 is 19.30, halved is 9.65, truncated
    // to 9, so each window spans 2 * 9 + 1 = 19 pixels; radius 0 gives 0.25, truncated to 0 and
    // lifted to 1.
    val r = ((3.0f * radius * 2.506628f / 4.0f + 0.5f) / 2.0f).toInt().coerceAtLeast(1)
    val tmp = IntArray(w * h)
    // Each of the three rounds blurs rows from pixels into tmp, then columns from tmp back into
    // pixels, so after the loop pixels holds the result of all six passes and tmp is only scratch
    // space.
    repeat(3) {
        for (y in 0 until h) for (x in 0 until w) {
            var ra = 0; var rr = 0; var rg = 0; var rb = 0; var c = 0
            for (i in -r..r) {
                // The neighbour's column index comes from s1.e_2.h(x + i, 0, w - 1), called with
                // the row's first and last column as bounds.
                val px = pixels[y * w + s1.e_2.h(x + i, 0, w - 1)]
                // Each channel is taken out with ushr and 0xFF, so the sign bit of a pixel whose
                // alpha is above 127 does not leak into the sums. c counts window entries and ends
                // at 2r + 1 every time.
                ra += px ushr 24 and 0xFF; rr += px ushr 16 and 0xFF; rg += px ushr 8 and 0xFF; rb += px and 0xFF; c++
            }
            // Integer division truncates each channel average: a channel summing to 56 over a
            // 19-pixel window gives 2, not 3. The four averages are then repacked with alpha in
            // the top byte.
            tmp[y * w + x] = (ra / c shl 24) or (rr / c shl 16) or (rg / c shl 8) or (rb / c)
        }
        for (x in 0 until w) for (y in 0 until h) {
            var ra = 0; var rr = 0; var rg = 0; var rb = 0; var c = 0
            for (i in -r..r) {
                // The vertical pass reads tmp, the row-blurred image, with the same window width;
                // its row index comes from s1.e_2.h(y + i, 0, h - 1).
                val px = tmp[s1.e_2.h(y + i, 0, h - 1) * w + x]
                ra += px ushr 24 and 0xFF; rr += px ushr 16 and 0xFF; rg += px ushr 8 and 0xFF; rb += px and 0xFF; c++
            }
            pixels[y * w + x] = (ra / c shl 24) or (rr / c shl 16) or (rg / c shl 8) or (rb / c)
        }
    }
    // A new ARGB_8888 bitmap of the input's size receives the blurred pixels, whatever config the
    // input had.
    return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also { it.setPixels(pixels, 0, w, 0, 0, w, h) }
}

/**
 * Builds a modifier from O0.l_2.a and an S0.a_2 made with radius for both axes, 0 and true, joined
 * through androidx.compose.ui.graphics.a_2.a; the same radius serves both directions.
 */
fun graphicsLayerBlur(radius: Float): o_2 {
    val modifierRoot = O0.l_2.a
    val zero = 0f
    if (radius.compareTo(zero) > 0) {
        radius.compareTo(zero)
    }
    return androidx.compose.ui.graphics.a_2.a(modifierRoot, S0.a_2(radius, radius, 0, true))
}

// Binary GCD
fun gcd(a: Long, b: Long): Long {
    // Both inputs go through v4.a_2.G with their names before any work. A zero input returns the
    // other one, so gcd(0, 9) is 9 and gcd(0, 0) is 0.
    v4.a_2.G("a", a)
    v4.a_2.G("b", b)
    if (a == 0L) return b
    if (b == 0L) return a
    // Common factors of two are stripped first and restored at the end with the smaller count, so
    // the loop only ever compares odd values.
    val aTwos = a.countTrailingZeroBits()
    var a = a shr aTwos
    val bTwos = b.countTrailingZeroBits()
    var b = b shr bTwos
    // Each round replaces the larger value with the odd part of the difference and keeps the
    // smaller, without branching. Example: gcd(12, 18) strips to a = 3 (two twos) and b = 9 (one
    // two); delta is -6, so a becomes -6 + 12 = 6 and b becomes 3; shifting a gives 3, the loop
    // ends, and 3 shl min(2, 1) returns 6.
    while (a != b) {
        val delta = a - b
        // delta shr 63 is all ones for a negative delta and zero otherwise, so this is min(delta,
        // 0); subtracting it twice makes a equal |delta|, and adding it to b makes b the smaller
        // of the two.
        val minDeltaOrZero = delta and (delta shr (Long.SIZE_BITS - 1))
        a = delta - minDeltaOrZero - minDeltaOrZero
        b += minDeltaOrZero
        a = a shr a.countTrailingZeroBits()
    }
    return a shl minOf(aTwos, bTwos)
}

/**
 * Starts from applicationContext and may replace it twice. On API 34 and up, when I_2.g gives
 * different values for this context and the application context, the application context goes to
 * I_2.a with this one's value. Then, on API 30 and up, the same compare-and-replace runs with
 * f_2.d and f_2.a against the context as it stands after the first step. Below API 30 the plain
 * application context comes back.
 */
fun Context.adjustContextForSdk(): Context {
    var context = this.applicationContext

    if (Build.VERSION.SDK_INT >= 34) {
        val deviceId = I_2.g(this)
        if (deviceId != I_2.g(context)) {
            context = I_2.a(context, deviceId)
        }
    }

    if (Build.VERSION.SDK_INT >= 30) {
        val self = f_2.d(this)
        if (self != f_2.d(context)) {
            context = f_2.a(context, self)
        }
    }

    return context
}

/**
 * Only keyCode is mapped, through android.support.v4.media.session.b_2.k; meta state and action
 * take no part.
 */
val KeyEvent.toComposeKey: Long
    get() = android.support.v4.media.session.b_2.k(this.keyCode)

/**
 * Down becomes 2 and up becomes 1; every other action, ACTION_MULTIPLE included, becomes 0.
 */
val KeyEvent.toKeyEventType: Int
    get() =
        when (action) {
            KeyEvent.ACTION_DOWN -> 2
            KeyEvent.ACTION_UP -> 1
            else -> 0
        }

/**
 * Checks both 32-bit float lanes of a packed Long at once. XOR with the exponent mask leaves a
 * lane zero exactly when its exponent bits are all ones, as for infinity or NaN; the (x - 1),
 * not-x and high-bit test then finds any zero lane, and bit 31 of each lane is always clear before
 * the test. Example: 0x3f800000_7f800000 (1.0f, +infinity) has a zero low lane, so the result is
 * false.
 */
val Long.isPackedFinite: Boolean
    get() {
        val exponentBits = (this and 0x7f800000_7f800000L) xor 0x7f800000_7f800000L
        return (exponentBits.inv() and (exponentBits - 0x00000001_00000001L) and 0x80000000_80000000uL.toLong()) == 0L
    }

/**
 * True unless both lanes, with their sign bits cleared, equal 0x7fc00000, the raw bits of
 * Float.NaN; a pair with that NaN in only one lane still counts as specified.
 */
inline val Long.isSpecified: Boolean get() = (this and 0x7fffffff_7fffffffL) != 0x7fc00000_7fc00000L

/**
 * The exact complement of isSpecified: the same mask and constant, compared with == instead of !=.
 */
inline val Long.isUnspecified: Boolean get() = (this and 0x7fffffff_7fffffffL) == 0x7fc00000_7fc00000L

/**
 * Bit 0 of defaults forces initial to 0. A new w0_2 holding the initial value is built when comp.e
 * reports initialValue changed or the slot read is the empty marker, and it is stored through
 * comp.g0; that object then goes, with an empty key array and B0_2.i, to a.a_2.i0, whose result is
 * returned as a B0_2.
 */
fun rememberScrollState(initial: Int, composer: m_2, defaults: Int): B0_2 {
    var initialValue = initial
    if ((defaults and 1) != 0) {
        initialValue = 0
    }
    val comp = composer as q_2
    val changed = comp.e(initialValue)
    var init = comp.L()
    if (changed || init === l_2.a) {
        init = w0_2(initialValue)
        comp.g0(init)
    }
    return a.a_2.i0(arrayOf<Any>(), B0_2.i, init as t4.a_2, comp, 0, 4) as B0_2
}

/**
 * Multiplies and clamps to Long.MAX_VALUE or Long.MIN_VALUE instead of wrapping. The four counts
 * are summed cumulatively, so otherLeadingOnes ends up as the total of the leading zeros and
 * leading ones of both operands, a cheap bound on how many bits the product needs.
 */
infix fun Long.saturatingMultiply(other: Long): Long {
    val thisLeadingZeroes = countLeadingZeroBits()
    val thisLeadingOnes = inv().countLeadingZeroBits() + thisLeadingZeroes
    val otherLeadingZeroes = other.countLeadingZeroBits() + thisLeadingOnes
    val otherLeadingOnes = other.inv().countLeadingZeroBits() + otherLeadingZeroes

    // More than 65 such bits means the product fits, so it is returned directly. Example: 3 times
    // 5 sums 62 + 0 + 61 + 0 = 123 and returns 15 at once.
    if (otherLeadingOnes > Long.SIZE_BITS + 1) return this * other

    // Long.MAX_VALUE for a positive product, Long.MIN_VALUE for a negative one
    val saturated = ((this xor other) ushr (Long.SIZE_BITS - 1)) + Long.MAX_VALUE

    // Fewer than 64 bits means overflow is certain. MIN_VALUE times a negative value is singled
    // out because its magnitude cannot be represented. Example: Long.MAX_VALUE times 2 sums 1 + 0
    // + 62 + 0 = 63, below 64, and returns MAX_VALUE, since the xor of the two signs is 0.
    if (otherLeadingOnes < Long.SIZE_BITS || (other == Long.MIN_VALUE && this < 0))
        return saturated
    // For exactly 64 or 65 bits the product is computed and checked by dividing back; a mismatch
    // means it wrapped and the clamp is returned. A zero receiver skips the check, because 0 times
    // anything fits.
    val maybeResult = this * other
    if (this != 0L && maybeResult / this != other)
        return saturated
    return maybeResult
}

/**
 * Each source must be an S_2; its c() result goes through j.f into a list that j.i combines into
 * one object. That object goes with scheduler and 5000L to G.e_2, is wrapped by A.e_2.I, and the
 * returned value is a T_2 built with the executor and the original sources, wrapped again. A
 * source of any other type makes the cast throw ClassCastException before anything is combined.
 */
fun collectWithTimeout(sources: List<*>, executor: k_2, scheduler: g_2): n_2 {
    val futures = ArrayList<Any?>()
    for (source in sources) {
        futures.add(j.f((source as S_2).c()))
    }
    val combined = j.i(futures)
    val withTimeout = A.e_2.I(G.e_2(combined, scheduler, 5000L))
    return A.e_2.I(T_2(withTimeout, executor, sources, 0))
}

/**
 * throwIllegalArgument, throwIllegalState and throwIllegalStateMessage use the receiver as the
 * message and never return normally; the last two throw the same exception type.
 */
fun String.throwIllegalArgument() {
    throw IllegalArgumentException(this)
}

fun String.throwIllegalState() {
    throw IllegalStateException(this)
}

fun String.throwIllegalStateMessage() {
    throw IllegalStateException(this)
}

/**
 * Throws the P field of a g4.n_2 and does nothing for any other value, null included; a value made
 * by toFailure is such an n_2.
 */
fun throwIfFailure(value: Any?) {
    if (value is g4.n_2) throw value.P
}

/**
 * Maps A to Z to a to z and leaves every other char alone, non-ASCII capitals included. The first
 * loop only looks for an uppercase ASCII letter; when none exists the receiver itself is returned
 * and nothing is allocated. Example: "abc" comes back as the same instance, while "Ab1" yields a
 * new "ab1".
 */
fun String.toLowerAscii(): String {
    var i = 0
    while (i < length) {
        val c = this[i]
        if (c in 'A'..'Z') break
        i++
    }
    if (i >= length) return this
    return String(CharArray(length) { index ->
        val c = this[index]
        // Flipping bit 5 (xor 32) turns 'A' (65) into 'a' (97); it is applied only inside the A to
        // Z range, so '@' and '[' keep their codes.
        if (c in 'A'..'Z') (c.code xor 32).toChar() else c
    })
}

/**
 * 0, 1 and 2 map to their names; any other Int, negatives included, gives the Invalid text with
 * the number, for example 7 gives "Invalid(value=7)".
 */
fun Int.describeMode(): String = when {
    intEquals(this, 0) -> "Blocking"
    intEquals(this, 1) -> "Optional"
    intEquals(this, 2) -> "Async"
    else -> "Invalid(value=$this)"
}

/**
 * The mirror of toLowerAscii: a to z become A to Z through xor 32, and a string with no lowercase
 * ASCII letter is returned as is. Example: "aB" becomes "AB", while "ÄB" is returned unchanged.
 */
fun String.toUpperAscii(): String {
    var i = 0
    while (i < length) {
        val c = this[i]
        if (c in 'a'..'z') break
        i++
    }
    if (i >= length) return this
    return String(CharArray(length) { index ->
        val c = this[index]
        if (c in 'a'..'z') (c.code xor 32).toChar() else c
    })
}

/**
 * Chains onto the receiver, through O0.a_2.b, an androidx.compose.foundation.f_2 made from state
 * with false, null and true; the receiver's own modifiers stay in front.
 */
fun o_2.scrollableModifier(state: B0_2): o_2 =
    O0.a_2.b(this, androidx.compose.foundation.f_2(state, false, null, true))

/**
 * Lays out nothing itself: its seven arguments, in a new order, go into an l5.d_2 object that
 * becomes the body passed to l5.m_2.h.
 */
fun ProfileCarousel(
    options: ArrayList<*>,
    items: ArrayList<*>,
    selected: Int,
    selectedItem: Int,
    onSelect: t4.c_2,
    onRailWidthChanged: t4.c_2,
    onItemPositioned: t4.a_2,
    composer: m_2,
    changed: Int,
) {
    val comp = composer as q_2
    comp.Y(320469797)
    // Every parameter owns three bits of dirty, starting at bit 1 and stepping by 3. When the
    // caller left a slot at zero, it gets 4 if the composer reports the argument changed and 2 if
    // not; a slot the caller already filled is kept. Example: changed options with every other
    // argument unchanged gives 4, then 16, 128, 1024, 8192, 65536 and 524288.
    var dirty = if ((changed and 6) == 0) (if (comp.i(options)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) dirty = dirty or (if (comp.i(items)) 32 else 16)
    if ((changed and 0x180) == 0) dirty = dirty or (if (comp.e(selected)) 256 else 128)
    if ((changed and 0xc00) == 0) dirty = dirty or (if (comp.e(selectedItem)) 2048 else 1024)
    if ((changed and 0x6000) == 0) dirty = dirty or (if (comp.i(onSelect)) 16384 else 8192)
    if ((changed and 0x30000) == 0) dirty = dirty or (if (comp.i(onRailWidthChanged)) 131072 else 65536)
    if ((changed and 0x180000) == 0) dirty = dirty or (if (comp.i(onItemPositioned)) 1048576 else 524288)
    // 0x92492 is the value 2 in each of the seven slots with bit 0 clear, so the body is skipped
    // through comp.Q() only when every argument reports unchanged and comp.C() is true.
    if ((dirty and 0x92493) == 599186 && comp.C()) {
        comp.Q()
    } else {
        l5.m_2.h(
            0L,
            K0.c_2.b(990182744, l5.d_2(options, onSelect, items, onRailWidthChanged, selectedItem, selected, onItemPositioned), comp),
            comp,
            48,
            1,
        )
    }
    // comp.u() may return null; when it does not, its d field receives an object built from the
    // same arguments and from changed, not dirty.
    val scope = comp.u()
    if (scope != null) {
        scope.d = l5.c_2(options, items, selected, selectedItem, onSelect, onRailWidthChanged, onItemPositioned, changed)
    }
}

/**
 * One tutorial action: a 52-wide circle filled with circleColor around the iconAsset icon drawn at
 * 22 in iconColor, then a 6 gap and the label in style q5.b_2.n, all inside a column whose
 * graphics layer comes from J1_2(scale, highlighted).
 */
fun ActionIconLabel(
    iconAsset: String,
    label: String,
    highlighted: Boolean,
    positive: Boolean,
    scale: Float,
    composer: m_2,
    changed: Int,
) {
    val comp = composer as q_2
    comp.Y(1031674268)
    var dirty = if ((changed and 6) == 0) (if (comp.g(iconAsset)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) dirty = dirty or (if (comp.g(label)) 32 else 16)
    if ((changed and 0x180) == 0) dirty = dirty or (if (comp.h(highlighted)) 256 else 128)
    if ((changed and 0xc00) == 0) dirty = dirty or (if (comp.h(positive)) 2048 else 1024)
    if ((changed and 0x6000) == 0) dirty = dirty or (if (comp.d(scale)) 16384 else 8192)
    // 0x2492 is the unchanged marker 2 in all five slots; with bit 0 also clear and comp.C() true,
    // nothing is emitted.
    if ((dirty and 0x2493) == 9362 && comp.C()) {
        comp.Q()
    } else {
        // Checked in order: highlighted and positive gives q5.a_2.a, highlighted alone gives
        // x_2.c, and not highlighted gives x_2.c at 0.14 alpha, so positive matters only when
        // highlighted. The icon color follows the same three cases: x_2.c, q5.a_2.e, then x_2.c.
        val circleColor = if (highlighted && positive) q5.a_2.a else if (highlighted) x_2.c else x_2.c(x_2.c, 0.14f)
        val iconColor = if (highlighted && positive) x_2.c else if (highlighted) q5.a_2.e else x_2.c
        val centerHorizontally = O0.b_2.c0
        val modifierRoot = O0.l_2.a
        comp.W(850047427)
        // (dirty and 0xe000) == 16384 means the scale slot holds 4 (4 shl 12), and (dirty and
        // 0x380) == 256 means the highlighted slot holds 4 (4 shl 6). Only these two rebuild the
        // layer block; a new label or positive keeps the stored one.
        val layerChanged = ((dirty and 0xe000) == 16384) or ((dirty and 0x380) == 256)
        var layerBlock = comp.L()
        if (layerChanged || layerBlock === l_2.a) {
            layerBlock = J1_2(scale, highlighted)
            comp.g0(layerBlock)
        }
        comp.q(false)
        val columnModifier = androidx.compose.ui.graphics.a_2.a(modifierRoot, layerBlock as t4.c_2)
        val columnPolicy = w_2.a(n0.k_2.c, centerHorizontally, comp, 48)
        val columnHash = comp.P
        val columnLocals = comp.n()
        val columnMaterialized = O0.a_2.d(comp, columnModifier)
        val nodeFactory = n1.j.b
        comp.a0()
        if (comp.O) comp.m(nodeFactory) else comp.j0()
        val setMeasurePolicy = n1.j.f
        C0.d_2.U(comp, columnPolicy, setMeasurePolicy)
        val setLocals = n1.j.e
        C0.d_2.U(comp, columnLocals, setLocals)
        val setHash = n1.j.g
        if (comp.O || comp.L() != columnHash) {
            q0_2.u(columnHash, comp, columnHash, setHash)
        }
        val setModifier = n1.j.d
        C0.d_2.U(comp, columnMaterialized, setModifier)
        val circleModifier = androidx.compose.foundation.a_2.b(
            v4.a_2.I(androidx.compose.foundation.layout.c_2.m(modifierRoot, 52f), r0.e_2.a),
            circleColor,
            V0.S_2.a_3,
        )
        val boxPolicy = n0.o_2.e(O0.b_2.T, false)
        val boxHash = comp.P
        val boxLocals = comp.n()
        val boxMaterialized = O0.a_2.d(comp, circleModifier)
        comp.a0()
        if (comp.O) comp.m(nodeFactory) else comp.j0()
        C0.d_2.U(comp, boxPolicy, setMeasurePolicy)
        C0.d_2.U(comp, boxLocals, setLocals)
        if (comp.O || comp.L() != boxHash) {
            q0_2.u(boxHash, comp, boxHash, setHash)
        }
        C0.d_2.U(comp, boxMaterialized, setModifier)
        // The icon call gets iconAsset's own slot ((dirty and 0xe)) plus 0x180, so it sees
        // iconAsset's change state as computed above.
        v_2.b(iconAsset, null, 22f, x_2(iconColor), comp, (dirty and 0xe) or 0x180)
        comp.q(true)
        n0.c_2.b(comp, androidx.compose.foundation.layout.c_2.e(modifierRoot, 6f))
        val labelStyle = q5.b_2.n
        // The label reaches full alpha only when highlighted, otherwise 0.7; label's slot, shifted
        // down by 3 into slot 0, becomes the change flags of the text call.
        i1_2.b(
            label, null, x_2.c(x_2.c, if (highlighted) 1.0f else 0.7f), 0L, null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, labelStyle, comp, (dirty shr 3) and 0xe, 1572864, 65530,
        )
        comp.q(true)
    }
    val scope = comp.u()
    if (scope != null) {
        scope.d = K1(iconAsset, label, highlighted, positive, scale, changed)
    }
}

/**
 * Picks the auth step from the ordinal of the state's a field, registers a back callback on the
 * two later steps and draws one of three step screens. Each callback is stored and rebuilt only
 * when viewModel, and for the terms toggle also uiState, reports a change, so repeated calls pass
 * the same callback objects.
 */
@Suppress("CyclomaticComplexMethod")
fun PhoneAuthScreen(container: Q4.d_2, composer: m_2, changed: Int) {
    val comp = composer as q_2
    comp.Y(1260478700)
    val dirty = if ((changed and 6) == 0) (if (comp.i(container)) 4 else 2) or changed else changed
    if ((dirty and 3) == 2 && comp.C()) {
        comp.Q()
    } else {
        val factory = c5.e_2(container.f, container.w)
        comp.X(1729797275)
        // With no owner this throws IllegalStateException with the message given. An owner that is
        // an androidx.lifecycle.j supplies its defaultViewModelCreationExtras; any other owner
        // gets n2.a_2.b.
        val owner = o2.b_2.a(comp)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val extras = if (owner is androidx.lifecycle.j) owner.defaultViewModelCreationExtras else n2.a_2.b
        val viewModelInstance = a.a_2.s0(c5.i_2::class, owner, null, factory, extras, comp)
        comp.q(false)
        val viewModel = viewModelInstance as c5.i_2
        val uiState = a.a_2.I(viewModel.e, comp)
        val context = comp.l(AndroidCompositionLocals_androidKt.b) as Context
        val empty = l_2.a
        // System back leads to the previous step
        when ((uiState.value as c5.c_2).a.ordinal) {
            // Ordinal 0 makes no b_2.c call, so the first step passes no back callback anywhere.
            0 -> {
                comp.W(1882865224)
                comp.q(false)
            }
            // For ordinals 1 and 2 the back callback is the one built with the backToCta or
            // backToPhone name and signature, handed to android.support.v4.media.session.b_2.c
            // with false, 0 and 1.
            1 -> {
                comp.W(1882868327)
                comp.W(1882868977)
                val viewModelChanged = comp.i(viewModel)
                var onBack = comp.L()
                if (viewModelChanged || onBack === empty) {
                    onBack = T0.e_2(0, viewModel, c5.i_2::class.java, "backToCta", "backToCta()V", 0, 2)
                    comp.g0(onBack)
                }
                comp.q(false)
                android.support.v4.media.session.b_2.c(false, onBack as t4.a_2, comp, 0, 1)
                comp.q(false)
            }
            2 -> {
                comp.W(1882870249)
                comp.W(1882870899)
                val viewModelChanged = comp.i(viewModel)
                var onBack = comp.L()
                if (viewModelChanged || onBack === empty) {
                    onBack = T0.e_2(0, viewModel, c5.i_2::class.java, "backToPhone", "backToPhone()V", 0, 3)
                    comp.g0(onBack)
                }
                comp.q(false)
                android.support.v4.media.session.b_2.c(false, onBack as t4.a_2, comp, 0, 1)
                comp.q(false)
            }
            else -> {
                comp.W(1882864055)
                comp.q(false)
                // An ordinal above 2 ends here by throwing A3.c_2().
                throw A3.c_2()
            }
        }
        when ((uiState.value as c5.c_2).a.ordinal) {
            0 -> {
                comp.W(1882873229)
                comp.W(1882874065)
                val viewModelChanged = comp.i(viewModel)
                var onOpenPhone = comp.L()
                if (viewModelChanged || onOpenPhone === empty) {
                    onOpenPhone = T0.e_2(0, viewModel, c5.i_2::class.java, "openPhone", "openPhone()V", 0, 4)
                    comp.g0(onOpenPhone)
                }
                comp.q(false)
                l5.m_2.i(onOpenPhone as t4.a_2, comp, 0)
                comp.q(false)
            }
            1 -> {
                comp.W(-1760373928)
                // The shown phone is v4.a_2.R of the raw text b, while the length check below uses
                // the raw text itself.
                val phone = v4.a_2.R((uiState.value as c5.c_2).b)
                // Load wins while d is set; Default needs the raw text to have exactly 10 chars
                // and i to be set; anything else is Disabled. Example: 9 digits with i true gives
                // Disabled, and 10 digits with i false also gives Disabled.
                val buttonState = if ((uiState.value as c5.c_2).d) {
                    M_2.Load
                } else if ((uiState.value as c5.c_2).b.length == 10 && (uiState.value as c5.c_2).i) {
                    M_2.Default
                } else {
                    M_2.Disabled
                }
                val termsAccepted = (uiState.value as c5.c_2).i
                val errorText = (uiState.value as c5.c_2).e
                comp.W(1882898293)
                val phoneChanged = comp.i(viewModel)
                var onPhoneChange = comp.L()
                if (phoneChanged || onPhoneChange === empty) {
                    onPhoneChange = i0_2(1, viewModel, c5.i_2::class.java, "onPhoneChange", "onPhoneChange(Ljava/lang/String;)V", 0, 3)
                    comp.g0(onPhoneChange)
                }
                comp.q(false)
                comp.W(1882906515)
                val submitChanged = comp.i(viewModel)
                var onSubmit = comp.L()
                if (submitChanged || onSubmit === empty) {
                    onSubmit = T0.e_2(0, viewModel, c5.i_2::class.java, "submitPhone", "submitPhone()V", 0, 5)
                    comp.g0(onSubmit)
                }
                comp.q(false)
                comp.W(1882899830)
                // The terms toggle is rebuilt when either the view model or the uiState object
                // reports a change, since Q4.g_2 receives both.
                val termsChanged = comp.i(viewModel) or comp.g(uiState)
                var onTermsToggle = comp.L()
                if (termsChanged || onTermsToggle === empty) {
                    onTermsToggle = Q4.g_2(1, viewModel, uiState)
                    comp.g0(onTermsToggle)
                }
                comp.q(false)
                comp.W(1882902292)
                // The terms link callback depends only on context and is keyed on it alone.
                val contextChanged = comp.i(context)
                var onOpenTerms = comp.L()
                if (contextChanged || onOpenTerms === empty) {
                    onOpenTerms = V4.c_2(context, 2)
                    comp.g0(onOpenTerms)
                }
                comp.q(false)
                // The phone step gets the formatted phone, the button state, the i flag, the error
                // and four callbacks; the false flags and the 5 are fixed here.
                l5.m_2.g(
                    phone, false, buttonState, false, false, termsAccepted, errorText, 5, onPhoneChange as t4.c_2,
                    onTermsToggle as t4.a_2, onOpenTerms as t4.a_2, onSubmit as t4.a_2, comp, 0, 0,
                )
                comp.q(false)
            }
            2 -> {
                comp.W(1882908574)
                // The code step shows "+7" in front of the formatted number, and resendHint stays
                // null unless h is above 0, so a countdown of 0 gives no hint.
                val phone = "+7" + v4.a_2.R((uiState.value as c5.c_2).b)
                val code = (uiState.value as c5.c_2).c
                val resendHint = if ((uiState.value as c5.c_2).h > 0) B_2.c((uiState.value as c5.c_2).h, " с.") else null
                val errorText = (uiState.value as c5.c_2).e
                comp.W(1882919027)
                val otpChanged = comp.i(viewModel)
                var onOtpChange = comp.L()
                if (otpChanged || onOtpChange === empty) {
                    onOtpChange = i0_2(1, viewModel, c5.i_2::class.java, "onOtpChange", "onOtpChange(Ljava/lang/String;)V", 0, 4)
                    comp.g0(onOtpChange)
                }
                comp.q(false)
                comp.W(1882920467)
                val backChanged = comp.i(viewModel)
                var onBack = comp.L()
                if (backChanged || onBack === empty) {
                    // The code step's back callback is its own stored object, built with
                    // backToPhone like the ordinal 2 back callback but kept in a separate slot.
                    onBack = T0.e_2(0, viewModel, c5.i_2::class.java, "backToPhone", "backToPhone()V", 0, 6)
                    comp.g0(onBack)
                }
                comp.q(false)
                l5.m_2.f(phone, code, resendHint, errorText, 0L, false, false, onOtpChange as t4.c_2, onBack as t4.a_2, null, comp, 0)
                comp.q(false)
            }
            else -> {
                comp.W(1882873333)
                comp.q(false)
                throw A3.c_2()
            }
        }
    }
    val scope = comp.u()
    if (scope != null) {
        scope.d = c5.a_2(container, changed, 0)
    }
}

/**
 * A tariff card: the badge in style q5.b_2.n, a row with the price and the fixed unit "дн." lifted
 * 2 from the bottom, a 4 gap and the old price in q5.a_2.f. The card is clipped to 16 corners,
 * filled, bordered 1 wide and padded 14.
 */
fun PremiumPriceCard(
    badge: String,
    price: String,
    oldPrice: String,
    modifier: o_2,
    selected: Boolean,
    composer: m_2,
    changed: Int,
    defaults: Int,
) {
    val comp = composer as q_2
    comp.Y(-381771596)
    var dirty = if ((changed and 6) == 0) (if (comp.g(badge)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) dirty = dirty or (if (comp.g(price)) 32 else 16)
    // The constant "дн." still takes slot 3 (bits 7 to 9), which is why the skip mask below covers
    // six slots although only five values come from the caller.
    if ((changed and 0x180) == 0) dirty = dirty or (if (comp.g("дн.")) 256 else 128)
    if ((changed and 0xc00) == 0) dirty = dirty or (if (comp.g(oldPrice)) 2048 else 1024)
    if ((changed and 0x6000) == 0) dirty = dirty or (if (comp.g(modifier)) 16384 else 8192)
    // Bit 5 of defaults means selected was omitted: its slot is forced to 0x30000 and, before
    // drawing, isSelected becomes false.
    val selectedDefault = defaults and 0x20
    if (selectedDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (comp.h(selected)) 131072 else 65536)
    }
    var isSelected = selected
    // 0x12492 is the unchanged marker 2 in all six slots with bit 0 clear.
    if ((dirty and 0x12493) == 74898 && comp.C()) {
        comp.Q()
    } else {
        if (selectedDefault != 0) {
            isSelected = false
        }
        val corner = 16f
        // Selected: fill q5.a_2.a at 0.12 alpha and border q5.a_2.a at 0.3. Not selected: fill
        // q5.a_2.h and border q5.a_2.j at 0.65. Clip and border both use a shape built from corner
        // 16, so the outline matches the fill.
        val cardModifier = androidx.compose.foundation.layout.b_2.h(
            F.i_2.n0(
                androidx.compose.foundation.a_2.b(
                    v4.a_2.I(modifier, r0.e_2.a(corner)),
                    if (isSelected) x_2.c(q5.a_2.a, 0.12f) else q5.a_2.h,
                    V0.S_2.a_3,
                ),
                1f,
                if (isSelected) x_2.c(q5.a_2.a, 0.3f) else x_2.c(q5.a_2.j, 0.65f),
                r0.e_2.a(corner),
            ),
            14f,
        )
        val columnPolicy = w_2.a(n0.k_2.c, O0.b_2.b0, comp, 0)
        val columnHash = comp.P
        val columnLocals = comp.n()
        val columnMaterialized = O0.a_2.d(comp, cardModifier)
        val nodeFactory = n1.j.b
        comp.a0()
        if (comp.O) comp.m(nodeFactory) else comp.j0()
        val setMeasurePolicy = n1.j.f
        C0.d_2.U(comp, columnPolicy, setMeasurePolicy)
        val setLocals = n1.j.e
        C0.d_2.U(comp, columnLocals, setLocals)
        val setHash = n1.j.g
        if (comp.O || comp.L() != columnHash) {
            q0_2.u(columnHash, comp, columnHash, setHash)
        }
        val setModifier = n1.j.d
        C0.d_2.U(comp, columnMaterialized, setModifier)
        val captionStyle = q5.b_2.n
        i1_2.b(
            badge, null, q5.a_2.g, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, comp,
            (dirty and 0xe) or 0x180, 1572864, 65530,
        )
        val modifierRoot = O0.l_2.a
        n0.c_2.b(comp, androidx.compose.foundation.layout.c_2.e(modifierRoot, 6f))
        val rowPolicy = n0_2.b(n0.k_2.a, O0.b_2.a0, comp, 48)
        val rowHash = comp.P
        val rowLocals = comp.n()
        val rowMaterialized = O0.a_2.d(comp, modifierRoot)
        comp.a0()
        if (comp.O) comp.m(nodeFactory) else comp.j0()
        C0.d_2.U(comp, rowPolicy, setMeasurePolicy)
        C0.d_2.U(comp, rowLocals, setLocals)
        if (comp.O || comp.L() != rowHash) {
            q0_2.u(rowHash, comp, rowHash, setHash)
        }
        C0.d_2.U(comp, rowMaterialized, setModifier)
        val priceStyle = q5.b_2.c
        // Price and unit both use q5.a_2.a when selected and q5.a_2.e otherwise, so they always
        // share one color.
        i1_2.b(
            price, null, if (isSelected) q5.a_2.a else q5.a_2.e, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
            0, null, priceStyle, comp, (dirty shr 3) and 0xe, 1572864, 65530,
        )
        val smallGap = 4f
        n0.c_2.b(comp, androidx.compose.foundation.layout.c_2.p(modifierRoot, smallGap))
        val unitStyle = q5.b_2.l
        val unitColor = if (isSelected) q5.a_2.a else q5.a_2.e
        i1_2.b(
            "дн.", androidx.compose.foundation.layout.b_2.l(modifierRoot, 0f, 0f, 0f, 2f, 7), unitColor, 0L, null,
            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, unitStyle, comp, ((dirty shr 6) and 0xe) or 0x30,
            1572864, 65528,
        )
        comp.q(true)
        n0.c_2.b(comp, androidx.compose.foundation.layout.c_2.e(modifierRoot, smallGap))
        i1_2.b(
            oldPrice, null, q5.a_2.f, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle,
            comp, ((dirty shr 9) and 0xe) or 0x180, 1572864, 65530,
        )
        comp.q(true)
    }
    val scope = comp.u()
    if (scope != null) {
        // The record gets isSelected, already false when the default bit was set, together with
        // the original defaults.
        scope.d = i5.r_2(badge, price, oldPrice, modifier, isSelected, changed, defaults)
    }
}

/**
 * Hosts content in a dialog tied to the current View: an M1.B_2 wrapper is built for each view and
 * density, its dialogLayout is wired to the parent composition and the content, and two effects
 * handle its disposal and updates.
 */
fun ComposeDialogHost(
    onDismissRequest: t4.a_2,
    properties: z_2,
    content: K0.b_2,
    composer: m_2,
    changed: Int,
) {
    val comp = composer as q_2
    comp.Y(-2032877254)
    var dirty = if ((changed and 6) == 0) (if (comp.i(onDismissRequest)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) dirty = dirty or (if (comp.g(properties)) 32 else 16)
    if ((changed and 0x180) == 0) dirty = dirty or (if (comp.i(content)) 256 else 128)
    // 0x92 is the unchanged marker for onDismissRequest, properties and content.
    if ((dirty and 0x93) == 146 && comp.C()) {
        comp.Q()
    } else {
        val view = comp.l(AndroidCompositionLocals_androidKt.f) as View
        val density = comp.l(f0_2.f) as I1.b_2
        val layoutDirection = comp.l(f0_2.l) as I1.k_2
        val parentComposition = C0.d_2.P(comp)
        val currentContent = C0.d_2.Q(content, comp)
        // dialogId comes from a.a_2.i0 with no keys and M1.f_2.Q, and it reaches the wrapper only
        // when the wrapper is built.
        val dialogId = a.a_2.i0(arrayOf<Any>(), null, M1.f_2.Q, comp, 3072, 6) as UUID
        // Only view and density decide a rebuild; a new layoutDirection, onDismissRequest or
        // properties reaches the existing wrapper through the update block below instead.
        val viewChanged = comp.g(view) or comp.g(density)
        var dialogHolder = comp.L()
        val empty = l_2.a
        if (viewChanged || dialogHolder === empty) {
            val wrapper = M1.B_2(onDismissRequest, properties, view, layoutDirection, density, dialogId)
            val wrappedContent = K0.b_2(488261145, M1.e_2(currentContent, 1), true)
            // The parent composition context is set, then the wrapped content goes into b0, d0 is
            // set to true and c() is called; this runs only in the rebuild branch, and
            // wrappedContent holds currentContent rather than content itself.
            val dialogLayout: app.chat.V = wrapper.dialogLayout
            dialogLayout.setParentCompositionContext(parentComposition)
            dialogLayout.b0.value = wrappedContent
            dialogLayout.d0 = true
            dialogLayout.c()
            comp.g0(wrapper)
            dialogHolder = wrapper
        }
        val dialog = dialogHolder as M1.B_2
        val disposeChanged = comp.i(dialog)
        var disposeBlock = comp.L()
        if (disposeChanged || disposeBlock === empty) {
            disposeBlock = M1.b_2(dialog, 0)
            comp.g0(disposeBlock)
        }
        // The dispose block is keyed on the dialog object and is passed to C0.d_2.d together with
        // it.
        C0.d_2.d(dialog, disposeBlock as t4.c_2, comp)
        // (dirty and 0xe) == 4 is onDismissRequest's changed marker and (dirty and 0x70) == 32 is
        // that of properties; either one, a new dialog or a new layoutDirection rebuilds the
        // update block given to C0.d_2.j.
        val updateChanged = comp.i(dialog) or ((dirty and 0xe) == 4) or ((dirty and 0x70) == 32) or comp.g(layoutDirection)
        var updateBlock = comp.L()
        if (updateChanged || updateBlock === empty) {
            updateBlock = M1.c_2(dialog, onDismissRequest, properties, layoutDirection, 0)
            comp.g0(updateBlock)
        }
        C0.d_2.j(updateBlock as t4.a_2, comp)
    }
    val scope = comp.u()
    if (scope != null) {
        scope.d = K0.a_2(onDismissRequest, properties, content, changed, 2)
    }
}

/**
 * Puts f1's raw bits in the high 32 bits and f2's in the low 32; toRawBits keeps NaN payloads as
 * they are. The 0xffffffffL mask stops sign extension: f2 = -0.0f has raw bits 0x80000000, which
 * as a Long is 0xffffffff80000000 and would otherwise overwrite f1. Example: 1.0f and -0.0f pack
 * to 0x3f800000_80000000.
 */
fun packFloatPair(f1: Float, f2: Float): Long {
    return (f1.toRawBits().toLong() shl 32) or (f2.toRawBits().toLong() and 0xffffffffL)
}

/**
 * Shows the FAQ list from faqApi: four holders are created, a loader built on faqApi runs under
 * the reload counter's value, and each item becomes a u_2 before m5.t_2.a draws the list with the
 * retry and back callbacks.
 */
@Suppress("UNCHECKED_CAST")
fun FaqScreen(faqApi: X4.e_2, onBack: t4.a_2, composer: m_2, changed: Int) {
    val comp = composer as q_2
    comp.Y(-119664879)
    var dirty = if ((changed and 6) == 0) (if (comp.i(faqApi)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) dirty = dirty or (if (comp.i(onBack)) 32 else 16)
    if ((dirty and 0x13) == 18 && comp.C()) {
        comp.Q()
    } else {
        comp.W(-900356575)
        var faqsHolder = comp.L()
        val empty = l_2.a
        val policy = C0.Z_2.U
        // Each holder is created only when its read gives the empty marker; faqApi plays no part
        // in that test, only in the loader below.
        if (faqsHolder === empty) {
            // faqs starts as t_2.P, loading as true and error as null, all with policy C0.Z_2.U;
            // the reload counter is a C0.d_2.L(0) holder read through l0_2.j().
            faqsHolder = C0.d_2.M(t_2.P, policy)
            comp.g0(faqsHolder)
        }
        val faqs = faqsHolder as h0_2
        var loadingHolder = A.t_2.c(comp, false, -900354104)
        if (loadingHolder === empty) {
            loadingHolder = C0.d_2.M(true, policy)
            comp.g0(loadingHolder)
        }
        val loading = loadingHolder as h0_2
        var errorHolder = A.t_2.c(comp, false, -900352463)
        if (errorHolder === empty) {
            errorHolder = C0.d_2.M(null, policy)
            comp.g0(errorHolder)
        }
        val error = errorHolder as h0_2
        var reloadHolder = A.t_2.c(comp, false, -900350520)
        if (reloadHolder === empty) {
            reloadHolder = C0.d_2.L(0)
            comp.g0(reloadHolder)
        }
        val reloadKey = reloadHolder as C0.f0_2
        comp.q(false)
        // The counter's current value is the effect key, so the loader is passed to C0.d_2.f under
        // a new key whenever that counter changes.
        val key = (reloadKey as l0_2).j()
        comp.W(-900348309)
        val apiChanged = comp.i(faqApi)
        var loader = comp.L()
        if (apiChanged || loader === empty) {
            loader = m5.q_2(faqApi, loading, error, faqs, null)
            comp.g0(loader)
        }
        comp.q(false)
        C0.d_2.f(comp, key, loader as t4.e_2)
        // A missing a falls back to c and then "Вопрос"; a missing b falls back to d and then "".
        // Example: an item with only c = "Как?" and d = "Так." gives title "Как?" and body "Так.",
        // with both padding values passed to u_2 as 0.
        val articles = (faqs.value as List<FaqItemDto>).map { item ->
            val title = item.a ?: item.c ?: "Вопрос"
            val body = item.b ?: item.d ?: ""
            val noPadding = 0f
            u_2(title, body, noPadding, noPadding)
        }
        val isLoading = loading.value as Boolean
        val errorText = error.value as String?
        comp.W(-900334701)
        var onRetry = comp.L()
        if (onRetry === empty) {
            // onRetry is built once from the reload counter holder, which is itself created once,
            // so the callback and the key read above share one counter.
            onRetry = k5.a_2(2, reloadKey)
            comp.g0(onRetry)
        }
        comp.q(false)
        // ((dirty shl 9) and 0xe000) moves onBack's slot from bits 4 to 6 to bits 13 to 15, its
        // place as the fifth argument of m5.t_2.a, and 0xc00 fills the fourth argument's slot.
        m5.t_2.a(articles, isLoading, errorText, onRetry as t4.a_2, onBack, null, comp, ((dirty shl 9) and 0xe000) or 0xc00, 32)
    }
    val scope = comp.u()
    if (scope != null) {
        scope.d = H_2(faqApi, changed, 16, onBack)
    }
}

/**
 * A full-screen centered column on q5.a_2.d with 32 side padding: a title, an explanation with 8
 * above and 24 below, and a full-width button 52 high with 16 corners that calls onRetry.
 */
fun NoConnectionScreen(onRetry: t4.a_2, composer: m_2, changed: Int) {
    val comp = composer as q_2
    comp.Y(739724106)
    val dirty = if ((changed and 6) == 0) (if (comp.i(onRetry)) 4 else 2) or changed else changed
    if ((dirty and 3) == 2 && comp.C()) {
        comp.Q()
    } else {
        val modifierRoot = O0.l_2.a
        val fillMax = androidx.compose.foundation.layout.c_2.c
        val backgroundColor = q5.a_2.d
        val screenModifier = androidx.compose.foundation.layout.b_2.j(
            androidx.compose.foundation.a_2.b(fillMax, backgroundColor, V0.S_2.a_3), 32f, 0f, 2,
        )
        val columnPolicy = w_2.a(n0.k_2.e, O0.b_2.c0, comp, 54)
        val columnHash = comp.P
        val columnLocals = comp.n()
        val columnMaterialized = O0.a_2.d(comp, screenModifier)
        val nodeFactory = n1.j.b
        comp.a0()
        if (comp.O) comp.m(nodeFactory) else comp.j0()
        C0.d_2.U(comp, columnPolicy, n1.j.f)
        C0.d_2.U(comp, columnLocals, n1.j.e)
        val setHash = n1.j.g
        if (comp.O || comp.L() != columnHash) {
            q0_2.u(columnHash, comp, columnHash, setHash)
        }
        C0.d_2.U(comp, columnMaterialized, n1.j.d)
        i1_2.b(
            "Нет связи с сервером", null, q5.a_2.e, 0L, null, null, null, 0L, null, H1.i_2(3), 0L, 0, false, 0, 0,
            null, q5.b_2.c, comp, 390, 1572864, 65018,
        )
        i1_2.b(
            "Проверь интернет и попробуй ещё раз. Твоя сессия сохранена.",
            androidx.compose.foundation.layout.b_2.l(modifierRoot, 0f, 8f, 0f, 24f, 5), q5.a_2.f, 0L, null, null,
            null, 0L, null, H1.i_2(3), 0L, 0, false, 0, 0, null, q5.b_2.k, comp, 438, 1572864, 65016,
        )
        val buttonShape = r0.e_2.a(16f)
        // backgroundColor, the screen fill, is passed again as the second color of the button
        // colors, so the same value serves both.
        val buttonColors = z0.l_2.a(q5.a_2.a, backgroundColor, 0L, 0L, comp, 12)
        z0.J.b(
            onRetry,
            androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.c(modifierRoot, 1.0f), 52f),
            false, buttonShape, buttonColors, null, null, null, null, e5.n_2.a, comp, (dirty and 0xe) or 0x30000030, 484,
        )
        comp.q(true)
    }
    val scope = comp.u()
    if (scope != null) {
        scope.d = V(changed, 1, onRetry)
    }
}

/**
 * Same packing as packFloatPair, bit for bit; isClusterCompact is the caller of this one.
 */
fun packFloatPairCopy(f1: Float, f2: Float): Long {
    return (f1.toRawBits().toLong() shl 32) or (f2.toRawBits().toLong() and 0xffffffffL)
}

/**
 * One call to v4.a_2.s with the message, style q5.b_2.b, color q5.a_2.g, 32, a width of 116 and
 * H1.i_2(3); message's slot is forwarded in the low bits of the flags.
 */
fun CenteredMessage(message: String, composer: m_2, changed: Int) {
    val comp = composer as q_2
    comp.Y(-2047388964)
    val dirty = if ((changed and 6) == 0) (if (comp.g(message)) 4 else 2) or changed else changed
    if ((dirty and 3) == 2 && comp.C()) {
        comp.Q()
    } else {
        v4.a_2.s(
            message, q5.b_2.b, q5.a_2.g, 32f, androidx.compose.foundation.layout.c_2.p(O0.l_2.a, 116f), H1.i_2(3),
            false, 0, false, 0f, 0, comp, (dirty and 0xe) or 0x6c30, 0, 1984,
        )
    }
    val scope = comp.u()
    if (scope != null) {
        scope.d = e5.I_2(message, changed, 4)
    }
}

/**
 * Draws the tab bar: a full-width box whose height is 83 minus z0_2.c plus bottomInset, a 40-high
 * row padded 7 from the top, and one 48 by 40 box per entry of g0_2.W. The selected tab gets a
 * highlight image behind its Q icon; click handlers exist only when onSelect is present.
 */
fun SelectableItemRow(
    selected: g0_2,
    modifier: o_2?,
    onSelect: t4.c_2?,
    extraHeight: Float,
    composer: m_2,
    changed: Int,
    defaults: Int,
) {
    val comp = composer as q_2
    comp.Y(-1557610186)
    var dirty = if ((changed and 6) == 0) (if (comp.g(selected)) 4 else 2) or changed else changed
    // Bits 1, 2 and 3 of defaults mark modifier, onSelect and extraHeight as omitted; each omitted
    // one has its slot forced and, before drawing, is replaced by O0.l_2.a, null or z0_2.c.
    val modifierDefault = defaults and 2
    var rowModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (comp.g(modifier)) 32 else 16)
    }
    val onSelectDefault = defaults and 4
    var onTabSelect = onSelect
    if (onSelectDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (comp.i(onSelect)) 256 else 128)
    }
    val heightDefault = defaults and 8
    var bottomInset = extraHeight
    if (heightDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (comp.d(extraHeight)) 2048 else 1024)
    }
    // 0x492 is the unchanged marker in the four slots with bit 0 clear.
    if ((dirty and 0x493) == 1170 && comp.C()) {
        comp.Q()
    } else {
        val modifierRoot = O0.l_2.a
        if (modifierDefault != 0) {
            rowModifier = modifierRoot
        }
        if (onSelectDefault != 0) {
            onTabSelect = null
        }
        if (heightDefault != 0) {
            bottomInset = z0_2.c
        }
        // Height example: with the default bottomInset, 83 - z0_2.c + z0_2.c is exactly 83; a
        // bottomInset 10 larger than z0_2.c gives 93, and one 10 smaller gives 73.
        val barModifier = androidx.compose.foundation.a_2.b(
            androidx.compose.foundation.layout.c_2.e(
                androidx.compose.foundation.layout.c_2.c(rowModifier, 1.0f),
                83 - z0_2.c + bottomInset,
            ),
            q5.a_2.d,
            V0.S_2.a_3,
        )
        val barPolicy = n0.o_2.e(O0.b_2.P, false)
        val barHash = comp.P
        val barLocals = comp.n()
        val barMaterialized = O0.a_2.d(comp, barModifier)
        val nodeFactory = n1.j.b
        comp.a0()
        if (comp.O) comp.m(nodeFactory) else comp.j0()
        val setMeasurePolicy = n1.j.f
        C0.d_2.U(comp, barPolicy, setMeasurePolicy)
        val setLocals = n1.j.e
        C0.d_2.U(comp, barLocals, setLocals)
        val setHash = n1.j.g
        if (comp.O || comp.L() != barHash) {
            q0_2.u(barHash, comp, barHash, setHash)
        }
        val setModifier = n1.j.d
        C0.d_2.U(comp, barMaterialized, setModifier)
        val rowBase = androidx.compose.foundation.layout.b_2.f(
            androidx.compose.foundation.layout.c_2.c(modifierRoot, 1.0f), 0f, 7f, 1,
        )
        val tabHeight = 40f
        val rowContentModifier = androidx.compose.foundation.layout.b_2.j(
            androidx.compose.foundation.layout.c_2.e(rowBase, tabHeight), i5.e0_2.f, 0f, 2,
        )
        val rowPolicy = n0_2.b(n0.k_2.g, O0.b_2.Y, comp, 6)
        val rowHash = comp.P
        val rowLocals = comp.n()
        val rowMaterialized = O0.a_2.d(comp, rowContentModifier)
        comp.a0()
        if (comp.O) comp.m(nodeFactory) else comp.j0()
        C0.d_2.U(comp, rowPolicy, setMeasurePolicy)
        C0.d_2.U(comp, rowLocals, setLocals)
        if (comp.O || comp.L() != rowHash) {
            q0_2.u(rowHash, comp, rowHash, setHash)
        }
        C0.d_2.U(comp, rowMaterialized, setModifier)
        comp.W(-30971609)
        val tabs = g0_2.W
        val tabIterator = Y1.F_2(tabs, 5)
        while (tabIterator.hasNext()) {
            val tab = tabIterator.next() as g0_2
            val tabSize = androidx.compose.foundation.layout.c_2.n(modifierRoot, 48f, tabHeight)
            comp.W(-30967445)
            val clickModifier: o_2
            // Without onTabSelect a tab keeps the plain modifier and gets no click handler, so the
            // bar can be drawn without reacting to taps.
            if (onTabSelect != null) {
                comp.W(947774419)
                // (dirty and 0x380) == 256 is onSelect's changed marker; it or a change of tab
                // rebuilds this tab's Q4.g_2 callback.
                val clickChanged = ((dirty and 0x380) == 256) or comp.g(tab)
                var onClick = comp.L()
                if (clickChanged || onClick === l_2.a) {
                    onClick = Q4.g_2(11, onTabSelect, tab)
                    comp.g0(onClick)
                }
                comp.q(false)
                clickModifier = androidx.compose.foundation.a_2.f(7, modifierRoot, null, onClick as t4.a_2, false)
            } else {
                clickModifier = modifierRoot
            }
            comp.q(false)
            val tabModifier = tabSize.then(clickModifier)
            val tabPolicy = n0.o_2.e(O0.b_2.T, false)
            val tabHash = comp.P
            val tabLocals = comp.n()
            val tabMaterialized = O0.a_2.d(comp, tabModifier)
            val tabNodeFactory = n1.j.b
            comp.a0()
            if (comp.O) comp.m(tabNodeFactory) else comp.j0()
            C0.d_2.U(comp, tabPolicy, n1.j.f)
            C0.d_2.U(comp, tabLocals, n1.j.e)
            val tabSetHash = n1.j.g
            if (comp.O || comp.L() != tabHash) {
                q0_2.u(tabHash, comp, tabHash, tabSetHash)
            }
            C0.d_2.U(comp, tabMaterialized, n1.j.d)
            comp.W(-1503323542)
            val filterFactory = V0.o_2.a
            if (tab == selected) {
                // Resource 2131231140 is drawn at 50 by 44 behind the icon, tinted q5.a_2.e, for
                // the selected tab only.
                val highlight = s1.e_2.n(2131231140, comp, 0)
                val highlightTint = q5.a_2.e
                // On API 29 and up the platform filter comes from V0.o_2.a; below that a
                // PorterDuffColorFilter is built from the converted tint and mode 5. Both end up
                // in a V0.n_2 with the tint and 5.
                val highlightFilter = V0.n_2(
                    highlightTint,
                    5,
                    if (Build.VERSION.SDK_INT >= 29) filterFactory.a(highlightTint, 5)
                    else PorterDuffColorFilter(V0.S_2.G(highlightTint), V0.S_2.J(5)),
                )
                android.support.v4.media.session.b_2.i(
                    highlight, androidx.compose.foundation.layout.c_2.j(modifierRoot, 50f, 44f), null, null, 0f,
                    highlightFilter, comp, 432, 56,
                )
            }
            comp.q(false)
            // The selected tab shows tab.Q tinted q5.a_2.d; the others show tab.P tinted q5.a_2.e,
            // each 24 square.
            val icon = s1.e_2.n(if (tab == selected) tab.Q else tab.P, comp, 0)
            val iconTint = if (tab == selected) q5.a_2.d else q5.a_2.e
            val iconFilter = V0.n_2(
                iconTint,
                5,
                if (Build.VERSION.SDK_INT >= 29) filterFactory.a(iconTint, 5)
                else PorterDuffColorFilter(V0.S_2.G(iconTint), V0.S_2.J(5)),
            )
            android.support.v4.media.session.b_2.i(
                icon, androidx.compose.foundation.layout.c_2.m(modifierRoot, 24f), null, null, 0f, iconFilter, comp,
                432, 56,
            )
            comp.q(true)
        }
        q0_2.z(comp, false, true, true)
    }
    val scope = comp.u()
    if (scope != null) {
        // The record gets the resolved rowModifier, onTabSelect and bottomInset together with the
        // original defaults.
        scope.d = m0_2(selected, rowModifier, onTabSelect, bottomInset, changed, defaults)
    }
}

/**
 * Shows the referral details from referralApi under a header with onClose, builds the invite text
 * from the loaded details and code, and hands everything to a u1_2 content block drawn through
 * F.i_2.Y.
 */
fun ReferralScreen(referralApi: X4.j, onClose: t4.a_2, code: String?, composer: m_2, changed: Int) {
    val comp = composer as q_2
    comp.Y(-2062781551)
    var dirty = if ((changed and 6) == 0) (if (comp.i(referralApi)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) dirty = dirty or (if (comp.i(onClose)) 32 else 16)
    if ((changed and 0x180) == 0) dirty = dirty or (if (comp.g(code)) 256 else 128)
    if ((dirty and 0x93) == 146 && comp.C()) {
        comp.Q()
    } else {
        val context = comp.l(AndroidCompositionLocals_androidKt.b) as Context
        comp.W(1728284613)
        var loadingHolder = comp.L()
        val empty = l_2.a
        val policy = C0.Z_2.U
        if (loadingHolder === empty) {
            loadingHolder = C0.d_2.M(true, policy)
            comp.g0(loadingHolder)
        }
        val loading = loadingHolder as h0_2
        var errorHolder = A.t_2.c(comp, false, 1728286254)
        if (errorHolder === empty) {
            errorHolder = C0.d_2.M(null, policy)
            comp.g0(errorHolder)
        }
        val error = errorHolder as h0_2
        var referralHolder = A.t_2.c(comp, false, 1728288258)
        if (referralHolder === empty) {
            referralHolder = C0.d_2.M(null, policy)
            comp.g0(referralHolder)
        }
        val referral = referralHolder as h0_2
        var copiedHolder = A.t_2.c(comp, false, 1728290822)
        if (copiedHolder === empty) {
            copiedHolder = C0.d_2.M(false, policy)
            comp.g0(copiedHolder)
        }
        val copied = copiedHolder as h0_2
        var reloadHolder = A.t_2.c(comp, false, 1728292674)
        if (reloadHolder === empty) {
            // This reload counter is a plain M(0) holder, read as a Number, unlike the L(0)
            // counters of the FAQ and subscription screens.
            reloadHolder = C0.d_2.M(0, policy)
            comp.g0(reloadHolder)
        }
        val reloadKey = reloadHolder as h0_2
        comp.q(false)
        val key = (reloadKey.value as Number).toInt()
        comp.W(1728294963)
        val apiChanged = comp.i(referralApi)
        var loader = comp.L()
        if (apiChanged || loader === empty) {
            loader = t1_2(referralApi, loading, error, referral, null)
            comp.g0(loader)
        }
        comp.q(false)
        C0.d_2.f(comp, key, loader as t4.e_2)
        val details = referral.value as ReferralDetailsResponseDto?
        comp.W(1728304686)
        // The invite text is rebuilt when the details object reports a change through comp.g, or
        // when code's slot holds the changed marker (0x380 == 256); otherwise the stored string is
        // reused.
        val textChanged = comp.g(details) or ((dirty and 0x380) == 256)
        var inviteHolder = comp.L()
        if (textChanged || inviteHolder === empty) {
            val current = referral.value as ReferralDetailsResponseDto?
            val bonusEarned = current?.b ?: 0
            val friendBonusEarned = current?.c ?: 0
            val builder = StringBuilder("Присоединяйся к «По любви» — знакомства по-человечески. ")
            if (bonusEarned > 0) {
                builder.append("Тебе +" + bonusEarned + " дн. Premium за регистрацию и анкету. ")
            }
            if (friendBonusEarned > 0) {
                builder.append("Мне тоже капнет +" + friendBonusEarned + " дн. \uD83D\uDE0A ")
            }
            if (code != null && !code.isBlank()) {
                builder.append("Мой код: " + code)
            }
            inviteHolder = builder.toString()
            comp.g0(inviteHolder)
        }
        val inviteText = inviteHolder as String
        comp.q(false)
        val screenModifier = n0.c_2.i(
            androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.c, q5.a_2.d, V0.S_2.a_3),
        )
        val columnPolicy = w_2.a(n0.k_2.c, O0.b_2.b0, comp, 0)
        val columnHash = comp.P
        val columnLocals = comp.n()
        val columnMaterialized = O0.a_2.d(comp, screenModifier)
        val nodeFactory = n1.j.b
        comp.a0()
        if (comp.O) comp.m(nodeFactory) else comp.j0()
        C0.d_2.U(comp, columnPolicy, n1.j.f)
        C0.d_2.U(comp, columnLocals, n1.j.e)
        val setHash = n1.j.g
        if (comp.O || comp.L() != columnHash) {
            q0_2.u(columnHash, comp, columnHash, setHash)
        }
        C0.d_2.U(comp, columnMaterialized, n1.j.d)
        A.e_2.n(
            "Пригласи друзей", null, "Premium-дни за приглашения", false, onClose, null, null, null, comp,
            ((dirty shl 9) and 0xe000) or 0xd86, 226,
        )
        // The first argument is true only while loading with no details and no error; once details
        // or an error arrive it turns false even if loading is still true.
        F.i_2.Y(
            (loading.value as Boolean) && referral.value == null && error.value == null,
            n0.z_2.c(),
            m5.o_2.a,
            K0.c_2.b(-1178698402, u1_2(error, referral, reloadKey, code, inviteText, context, copied), comp),
            comp,
            3456,
            0,
        )
        comp.q(true)
    }
    val scope = comp.u()
    if (scope != null) {
        scope.d = e5.d_2(referralApi, onClose, code, changed, 12)
    }
}

/**
 * Draws text in color inside a 2-wide border with 6 corners and 8 by 3 padding; the layer from
 * I1_2(fraction, rotation, 1) comes before the border in the chain, so the border is drawn inside
 * that layer with the text.
 */
fun RotatedLabel(
    text: String,
    color: Long,
    rotation: Float,
    fraction: Float,
    modifier: o_2,
    composer: m_2,
    changed: Int,
) {
    val comp = composer as q_2
    comp.Y(-1862113668)
    var dirty = if ((changed and 6) == 0) (if (comp.g(text)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) dirty = dirty or (if (comp.f(color)) 32 else 16)
    if ((changed and 0x180) == 0) dirty = dirty or (if (comp.d(rotation)) 256 else 128)
    if ((changed and 0xc00) == 0) dirty = dirty or (if (comp.d(fraction)) 2048 else 1024)
    if ((changed and 0x6000) == 0) dirty = dirty or (if (comp.g(modifier)) 16384 else 8192)
    if ((dirty and 0x2493) == 9362 && comp.C()) {
        comp.Q()
    } else {
        val labelStyle = q5.b_2.n
        comp.W(1515437546)
        // (dirty and 0x1c00) == 2048 is fraction's changed marker (4 shl 9) and (dirty and 0x380)
        // == 256 is rotation's; only these two rebuild the layer block.
        val layerChanged = ((dirty and 0x1c00) == 2048) or ((dirty and 0x380) == 256)
        var layerBlock = comp.L()
        if (layerChanged || layerBlock === l_2.a) {
            layerBlock = I1_2(fraction, rotation, 1)
            comp.g0(layerBlock)
        }
        comp.q(false)
        // The text call gets text's slot plus color's slot moved up by 3, from bits 4 to 6 to bits
        // 7 to 9, matching color's place as the third argument.
        i1_2.b(
            text,
            androidx.compose.foundation.layout.b_2.i(
                F.i_2.n0(androidx.compose.ui.graphics.a_2.a(modifier, layerBlock as t4.c_2), 2f, color, r0.e_2.a(6f)),
                8f,
                3f,
            ),
            color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, comp,
            (dirty and 0xe) or ((dirty shl 3) and 0x380), 1572864, 65528,
        )
    }
    val scope = comp.u()
    if (scope != null) {
        scope.d = L1_2(text, color, rotation, fraction, modifier, changed)
    }
}

/**
 * A centered column with title in q5.a_2.e and style q5.b_2.j over body in q5.a_2.g and style
 * q5.b_2.n.
 */
fun TitleBodyText(title: String, body: String, composer: m_2, changed: Int) {
    val comp = composer as q_2
    comp.Y(-1279654201)
    var dirty = if ((changed and 6) == 0) (if (comp.g(title)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) dirty = dirty or (if (comp.g(body)) 32 else 16)
    if ((dirty and 0x13) == 18 && comp.C()) {
        comp.Q()
    } else {
        val modifierRoot = O0.l_2.a
        val columnPolicy = w_2.a(n0.k_2.c, O0.b_2.c0, comp, 48)
        val columnHash = comp.P
        val columnLocals = comp.n()
        val columnMaterialized = O0.a_2.d(comp, modifierRoot)
        val nodeFactory = n1.j.b
        comp.a0()
        if (comp.O) comp.m(nodeFactory) else comp.j0()
        C0.d_2.U(comp, columnPolicy, n1.j.f)
        C0.d_2.U(comp, columnLocals, n1.j.e)
        val setHash = n1.j.g
        if (comp.O || comp.L() != columnHash) {
            q0_2.u(columnHash, comp, columnHash, setHash)
        }
        C0.d_2.U(comp, columnMaterialized, n1.j.d)
        i1_2.b(
            title, null, q5.a_2.e, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, q5.b_2.j, comp,
            (dirty and 0xe) or 0x180, 1572864, 65530,
        )
        i1_2.b(
            body, null, q5.a_2.g, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, q5.b_2.n, comp,
            ((dirty shr 3) and 0xe) or 0x180, 1572864, 65530,
        )
        comp.q(true)
    }
    val scope = comp.u()
    if (scope != null) {
        scope.d = L_2(title, body, changed, 1)
    }
}

/**
 * Keeps all subscription state in h0_2 holders, runs the tariff loader under the reload counter
 * and a lifecycle block per owner, and wires purchase, retry, reload, dismiss and clear callbacks
 * into o5.c_2.a. The holders are shared by reference with the loader, the lifecycle block and both
 * purchase blocks, so their writes land in the same values this screen reads.
 */
@Suppress("UNCHECKED_CAST")
fun SubscriptionScreen(
    subscriptionApi: X4.k_2,
    paymentApi: X4.h_2?,
    onClose: t4.a_2?,
    composer: m_2,
    changed: Int,
) {
    val comp = composer as q_2
    comp.Y(41381372)
    var dirty = if ((changed and 6) == 0) (if (comp.i(subscriptionApi)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) dirty = dirty or (if (comp.i(paymentApi)) 32 else 16)
    if ((changed and 0x180) == 0) dirty = dirty or (if (comp.i(onClose)) 256 else 128)
    // The skip test is inverted here: the body runs unless all three slots hold the unchanged
    // marker (0x92) with bit 0 clear and comp.C() is true, and comp.Q() sits in the else branch.
    if ((dirty and 0x93) != 146 || !comp.C()) {
        val context = comp.l(AndroidCompositionLocals_androidKt.b) as Context
        val activity = context as? Activity
        val scopeHolder = comp.L()
        val empty = l_2.a
        // The coroutine scope object is the stored one when there is one, else
        // q0_2.j(C0.d_2.A(comp), comp); either way its P field is used.
        val coroutineScope = ((if (scopeHolder === empty) q0_2.j(C0.d_2.A(comp), comp) else scopeHolder) as A_2).P
        val lifecycleOwner = comp.l(m2.f_2.a) as androidx.lifecycle.u_2
        comp.W(1867576217)
        val contextChanged = comp.g(context)
        var billingHolder = comp.L()
        // A new S4.f_2 is built for each new context, and the dispose block below is keyed on that
        // object, so each billing object gets its own dispose block.
        if (contextChanged || billingHolder === empty) {
            billingHolder = S4.f_2(context)
            comp.g0(billingHolder)
        }
        val billing = billingHolder as S4.f_2
        var loadingHolder = A.t_2.c(comp, false, 1867578533)
        val policy = C0.Z_2.U
        if (loadingHolder === empty) {
            loadingHolder = C0.d_2.M(true, policy)
            comp.g0(loadingHolder)
        }
        val loading = loadingHolder as h0_2
        var purchasingHolder = A.t_2.c(comp, false, 1867580326)
        if (purchasingHolder === empty) {
            purchasingHolder = C0.d_2.M(false, policy)
            comp.g0(purchasingHolder)
        }
        val purchasing = purchasingHolder as h0_2
        var errorHolder = A.t_2.c(comp, false, 1867581998)
        if (errorHolder === empty) {
            errorHolder = C0.d_2.M(null, policy)
            comp.g0(errorHolder)
        }
        val error = errorHolder as h0_2
        var tariffsHolder = A.t_2.c(comp, false, 1867583997)
        // tariffs and features both start from the same t_2.P object.
        val noItems = t_2.P
        if (tariffsHolder === empty) {
            tariffsHolder = C0.d_2.M(noItems, policy)
            comp.g0(tariffsHolder)
        }
        val tariffs = tariffsHolder as h0_2
        var featuresHolder = A.t_2.c(comp, false, 1867586490)
        if (featuresHolder === empty) {
            featuresHolder = C0.d_2.M(noItems, policy)
            comp.g0(featuresHolder)
        }
        val features = featuresHolder as h0_2
        var subscriptionHolder = A.t_2.c(comp, false, 1867588763)
        if (subscriptionHolder === empty) {
            subscriptionHolder = C0.d_2.M(null, policy)
            comp.g0(subscriptionHolder)
        }
        val subscription = subscriptionHolder as h0_2
        var selectedHolder = A.t_2.c(comp, false, 1867591246)
        if (selectedHolder === empty) {
            selectedHolder = C0.d_2.M(null, policy)
            comp.g0(selectedHolder)
        }
        val selectedTariffId = selectedHolder as h0_2
        var messageHolder = A.t_2.c(comp, false, 1867593390)
        if (messageHolder === empty) {
            messageHolder = C0.d_2.M(null, policy)
            comp.g0(messageHolder)
        }
        val message = messageHolder as h0_2
        var verifyHolder = A.t_2.c(comp, false, 1867595494)
        if (verifyHolder === empty) {
            verifyHolder = C0.d_2.M(false, policy)
            comp.g0(verifyHolder)
        }
        val verifyPending = verifyHolder as h0_2
        var reloadHolder = A.t_2.c(comp, false, 1867597349)
        if (reloadHolder === empty) {
            reloadHolder = C0.d_2.L(0)
            comp.g0(reloadHolder)
        }
        val reloadKey = reloadHolder as C0.f0_2
        comp.q(false)
        comp.W(1867599581)
        val billingChanged = comp.i(billing)
        var disposeBlock = comp.L()
        if (billingChanged || disposeBlock === empty) {
            // coil.disk.a_2(billing, 26) builds the dispose block, rebuilt only with a new billing
            // object, and C0.d_2.d receives it keyed on billing.
            disposeBlock = coil.disk.a_2(billing, 26)
            comp.g0(disposeBlock)
        }
        comp.q(false)
        C0.d_2.d(billing, disposeBlock as t4.c_2, comp)
        val key = (reloadKey as l0_2).j()
        comp.W(1867653740)
        // The loader object is rebuilt when either API changes; the effect it is passed to is
        // keyed on the reload counter's value.
        val apisChanged = comp.i(subscriptionApi) or comp.i(paymentApi)
        var loader = comp.L()
        if (apisChanged || loader === empty) {
            loader = o5.q_2(
                subscriptionApi, paymentApi, loading, error, tariffs, features, selectedTariffId, verifyPending,
                message, subscription, null,
            )
            comp.g0(loader)
        }
        comp.q(false)
        C0.d_2.f(comp, key, loader as t4.e_2)
        comp.W(1867656574)
        // The lifecycle block gets the owner, the scope and every holder the loader uses; it is
        // rebuilt when the scope, either API or the owner changes, and is passed to C0.d_2.d keyed
        // on lifecycleOwner.
        val observerChanged = comp.i(coroutineScope) or comp.i(subscriptionApi) or comp.i(paymentApi) or comp.i(lifecycleOwner)
        var lifecycleBlock = comp.L()
        if (observerChanged || lifecycleBlock === empty) {
            lifecycleBlock = o5.o_2(
                lifecycleOwner, coroutineScope, verifyPending, subscriptionApi, paymentApi, loading, error, tariffs,
                features, selectedTariffId, message, subscription,
            )
            comp.g0(lifecycleBlock)
        }
        comp.q(false)
        C0.d_2.d(lifecycleOwner, lifecycleBlock as t4.c_2, comp)
        val tariffList = tariffs.value as List<*>
        val featureList = features.value as List<*>
        // A null or unknown selected id makes indexOfFirst return -1, and index 0 is used instead.
        // Example: ids [a, b, c] with "b" selected give 1, and "z" selected gives 0.
        val foundIndex = (tariffs.value as List<TariffDto>).indexOfFirst { it.a == selectedTariffId.value as String? }
        val selectedIndex = if (foundIndex < 0) 0 else foundIndex
        val isLoading = loading.value as Boolean
        val errorText = error.value as String?
        val pendingMessage = message.value as String?
        val statusMessage = if (pendingMessage != null && verifyPending.value as Boolean) pendingMessage else null
        val errorValue = error.value as String?
        val inlineError = if (errorValue != null && !(tariffs.value as List<*>).isEmpty()) errorValue else null
        comp.W(1867781753)
        // 0x380 == 256 is onClose's changed marker and the only key of the back block.
        val closeChanged = (dirty and 0x380) == 256
        var backBlock = comp.L()
        if (closeChanged || backBlock === empty) {
            backBlock = Q4.j(1, onClose)
            comp.g0(backBlock)
        }
        val onBackPressed = backBlock as t4.a_2
        var selectBlock = A.t_2.c(comp, false, 1867783229)
        if (selectBlock === empty) {
            // The selection, reload, dismiss and clear blocks are built once; they hold holders
            // that are also created once, so the references they captured stay the ones this
            // screen reads.
            selectBlock = f5.t_2(tariffs, selectedTariffId, 3)
            comp.g0(selectBlock)
        }
        val onSelectTariff = selectBlock as t4.c_2
        comp.q(false)
        comp.W(1867785731)
        val purchaseChanged = comp.i(activity) or comp.i(billing) or comp.i(coroutineScope) or
            comp.i(subscriptionApi) or comp.i(paymentApi) or comp.i(context)
        var purchaseBlock = comp.L()
        if (purchaseChanged || purchaseBlock === empty) {
            // Purchase and retry are both p_2 with the same arguments, except that the first and
            // ninth swap purchasing and error and the last is 0 for purchase and 1 for retry. Both
            // are rebuilt on the same keys: activity, billing, scope, both APIs and context.
            purchaseBlock = p_2(
                purchasing, activity, billing, coroutineScope, selectedTariffId, tariffs, paymentApi, context, error,
                message, verifyPending, subscriptionApi, loading, features, subscription, 0,
            )
            comp.g0(purchaseBlock)
        }
        val onPurchase = purchaseBlock as t4.a_2
        var reloadBlock = A.t_2.c(comp, false, 1867787669)
        if (reloadBlock === empty) {
            reloadBlock = k5.a_2(3, reloadKey)
            comp.g0(reloadBlock)
        }
        val onReload = reloadBlock as t4.a_2
        comp.q(false)
        // o5.m_2 takes back, purchase, reload and selection in that order, a new object every call
        // though each callback inside is stored.
        val actions = o5.m_2(onBackPressed, onPurchase, onReload, onSelectTariff)
        comp.W(1867789481)
        var dismissBlock = comp.L()
        if (dismissBlock === empty) {
            // The dismiss block receives message, verifyPending and the reload counter.
            dismissBlock = d5.J(message, verifyPending, reloadKey)
            comp.g0(dismissBlock)
        }
        val onDismissMessage = dismissBlock as t4.a_2
        comp.q(false)
        comp.W(1867793535)
        val retryChanged = comp.i(activity) or comp.i(billing) or comp.i(coroutineScope) or
            comp.i(subscriptionApi) or comp.i(paymentApi) or comp.i(context)
        var retryBlock = comp.L()
        if (retryChanged || retryBlock === empty) {
            retryBlock = p_2(
                error, activity, billing, coroutineScope, selectedTariffId, tariffs, paymentApi, context, purchasing,
                message, verifyPending, subscriptionApi, loading, features, subscription, 1,
            )
            comp.g0(retryBlock)
        }
        val onRetryPurchase = retryBlock as t4.a_2
        var clearBlock = A.t_2.c(comp, false, 1867796276)
        if (clearBlock === empty) {
            clearBlock = Y0_2(error, 11)
            comp.g0(clearBlock)
        }
        val onClearError = clearBlock as t4.a_2
        comp.q(false)
        o5.c_2.a(
            tariffList, featureList, selectedIndex, isLoading, errorText, statusMessage, inlineError, actions,
            onDismissMessage, onRetryPurchase, onClearError, O0.l_2.a, 0f, comp, 100663296, 54,
        )
    } else {
        comp.Q()
    }
    val scope = comp.u()
    if (scope != null) {
        scope.d = e5.d_2(subscriptionApi, paymentApi, onClose, changed, 13)
    }
}

/**
 * Gathers what the purchase coroutine needs and starts it on scope. Nothing is launched when no
 * tariff id is selected. productId is the tariff's e.b when not blank, otherwise null, and it is
 * also null when the id is not in the list.
 */
@Suppress("UNCHECKED_CAST")
fun launchGooglePlayPurchase(
    activity: Activity?,
    billing: S4.f_2,
    scope: J4.c_2,
    selectedTariffId: h0_2,
    tariffs: h0_2,
    paymentApi: X4.h_2?,
    context: Context,
    purchasing: h0_2,
    error: h0_2,
    message: h0_2,
    verifyPending: h0_2,
    subscriptionApi: X4.k_2,
    loading: h0_2,
    features: h0_2,
    subscription: h0_2,
) {
    val selected = selectedTariffId.value as String? ?: return
    val tariff = (tariffs.value as List<TariffDto>).firstOrNull { it.a == selected }
    val productId = tariff?.e?.b?.takeIf { !it.isBlank() }
    var playStoreInstalled = false
    // Play is only probed when there is both a product id and an Activity; otherwise
    // playStoreInstalled stays false without asking the package manager.
    if (productId != null && activity != null) {
        try {
            // getPackageInfo throws PackageManager.NameNotFoundException when com.android.vending
            // is absent, which lands in the catch and leaves the flag false. The package manager
            // comes from billing.a, not from context.
            billing.a.packageManager.getPackageInfo("com.android.vending", 0)
            playStoreInstalled = true
        } catch (e: Exception) {
            // Google Play is not available on this device
        }
    }
    // o5.t_2 gets the flag, the activity and productId, either of which may be null, and every
    // holder; it is started through C_2.t with two nulls and 3.
    C_2.t(
        scope,
        null,
        null,
        o5.t_2(
            playStoreInstalled, activity, productId, billing, paymentApi, selected, context, purchasing, error,
            message, verifyPending, subscriptionApi, loading, tariffs, features, selectedTariffId, subscription, null,
        ),
        3,
    )
}

/**
 * Animates a demo card swiped right and left in a loop, with the two action labels, stamps, a
 * moving finger and a hint, all inside one overlay box that carries onDone. Its argument order
 * differs from the other functions: changed and the composer come first, and isEvent takes slot 0,
 * onDone slot 1 and modifier slot 2.
 */
fun SwipeActionCard(changed: Int, composer: m_2, modifier: o_2, onDone: t4.a_2, isEvent: Boolean) {
    val comp = composer as q_2
    comp.Y(-1693174475)
    var dirty = if ((changed and 6) == 0) (if (comp.h(isEvent)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) dirty = dirty or (if (comp.i(onDone)) 32 else 16)
    if ((changed and 0x180) == 0) dirty = dirty or (if (comp.g(modifier)) 256 else 128)
    if ((dirty and 0x93) == 146 && comp.C()) {
        comp.Q()
    } else {
        comp.W(68187441)
        var progressHolder = comp.L()
        val empty = l_2.a
        if (progressHolder === empty) {
            // progress is created once from i0.f_2.a(), and the M1_2 animation is stored keyed on
            // it; the effect key is the fixed g4.F_2.a, so no argument of this function restarts
            // it.
            progressHolder = i0.f_2.a()
            comp.g0(progressHolder)
        }
        val progress = progressHolder as i0.e_2
        comp.q(false)
        val effectKey = g4.F_2.a
        comp.W(68189579)
        val progressChanged = comp.i(progress)
        var animation = comp.L()
        if (progressChanged || animation === empty) {
            animation = M1_2(progress, null)
            comp.g0(animation)
        }
        comp.q(false)
        C0.d_2.f(comp, effectKey, animation as t4.e_2)
        // Demo swipe: 0 -> right -> 0 -> left -> 0 over one animation cycle
        val phase = (progress.d() as Number).toFloat()
        // phase, the value of progress, is mapped in four quarters to a swipe between -1 and 1.
        // Examples: 0.1 gives 0.4, 0.3 gives 0.8, 0.6 gives -0.4 and 0.9 gives 0.6 - 1 = -0.4; 0.5
        // gives -0 and 1.0 gives 0.
        val swipe = if (phase < 0.25f) {
            phase / 0.25f
        } else if (phase < 0.5f) {
            1.0f - (phase - 0.25f) / 0.25f
        } else if (phase < 0.75f) {
            -((phase - 0.5f) / 0.25f)
        } else {
            (phase - 0.75f) / 0.25f + -1.0f
        }
        val swipeAmount = Math.abs(swipe)
        // Between -0.15 and 0.15 neither action is active, so near the centre both icons are
        // dimmed and no stamp shows. Example: swipe 0.1 activates nothing, while 0.2 activates
        // like.
        val likeActive = swipe > 0.15f
        val skipActive = swipe < -0.15f
        val likeLabel = if (isEvent) "Пойду" else "Нравится"
        val skipLabel = if (isEvent) "Не интересно" else "Пропуск"
        val hint = if (isEvent) {
            "Свайпни вправо, если пойдёшь. Влево — скрыть. Можно и кнопками снизу."
        } else {
            "Свайпни вправо, если нравится. Влево — пропустить."
        }
        // pulse runs between 1.0 and 1.12 with 520 passed to i0.f_2.o; only an active action uses
        // pulse.S.value as its scale, and the other stays at 1.0.
        val pulse = i0.f_2.e(
            i0.f_2.m("pulse", comp, 0), 1.0f, 1.12f, i0.f_2.l(i0.f_2.o(520, 0, null, 6), 2, 4), "pulseVal", comp,
            29112, 0,
        )
        val overlayShape = r0.e_2.a(28f)
        val fillMax = androidx.compose.foundation.layout.c_2.c
        val overlayClip = v4.a_2.I(modifier.then(fillMax), overlayShape)
        val overlayColor = x_2.c(q5.a_2.e, 0.82f)
        val rectangleShape = V0.S_2.a_3
        val overlayBackground = androidx.compose.foundation.a_2.b(overlayClip, overlayColor, rectangleShape)
        comp.W(68243037)
        var interactionHolder = comp.L()
        if (interactionHolder === empty) {
            interactionHolder = m0.j()
            comp.g0(interactionHolder)
        }
        val interactionSource = interactionHolder as m0.j
        comp.q(false)
        // onDone is attached to the overlay box itself, the parent of every other element; the
        // interaction source it gets is built once.
        val overlayModifier = androidx.compose.foundation.a_2.e(overlayBackground, interactionSource, null, false, null, onDone, 28)
        val cardAlignment = O0.b_2.P
        val overlayPolicy = n0.o_2.e(cardAlignment, false)
        val overlayHash = comp.P
        val overlayLocals = comp.n()
        val overlayMaterialized = O0.a_2.d(comp, overlayModifier)
        val nodeFactory = n1.j.b
        comp.a0()
        if (comp.O) comp.m(nodeFactory) else comp.j0()
        val setMeasurePolicy = n1.j.f
        C0.d_2.U(comp, overlayPolicy, setMeasurePolicy)
        val setLocals = n1.j.e
        C0.d_2.U(comp, overlayLocals, setLocals)
        val setHash = n1.j.g
        if (comp.O || comp.L() != overlayHash) {
            q0_2.u(overlayHash, comp, overlayHash, setHash)
        }
        val setModifier = n1.j.d
        C0.d_2.U(comp, overlayMaterialized, setModifier)
        val boxScope = androidx.compose.foundation.layout.a_2.a
        val modifierRoot = O0.l_2.a
        val black = x_2.b
        val topShade = x_2(x_2.c(black, 0.15f))
        val transparent = x_2.f
        val middleShade = x_2(transparent)
        val bottomShade = x_2(x_2.c(black, 0.4f))
        n0.o_2.a(
            androidx.compose.foundation.a_2.a(fillMax, O4.n_2.v(listOf(topShade, middleShade, bottomShade))),
            comp,
            6,
        )
        val buttonsWidth = androidx.compose.foundation.layout.c_2.c(modifierRoot, 1.0f)
        val centerAlignment = O0.b_2.T
        val buttonsAligned = boxScope.align(buttonsWidth, centerAlignment)
        val spacing = 16f
        val buttonsModifier = androidx.compose.foundation.layout.b_2.j(buttonsAligned, spacing, 0f, 2)
        val buttonsPolicy = n0_2.b(n0.k_2.g, O0.b_2.Z, comp, 54)
        val buttonsHash = comp.P
        val buttonsLocals = comp.n()
        val buttonsMaterialized = O0.a_2.d(comp, buttonsModifier)
        comp.a0()
        if (comp.O) comp.m(nodeFactory) else comp.j0()
        C0.d_2.U(comp, buttonsPolicy, setMeasurePolicy)
        C0.d_2.U(comp, buttonsLocals, setLocals)
        if (comp.O || comp.L() != buttonsHash) {
            q0_2.u(buttonsHash, comp, buttonsHash, setHash)
        }
        C0.d_2.U(comp, buttonsMaterialized, setModifier)
        // The skip action, cross_filled.svg, comes first and the like action, heart_filled.svg,
        // second, in a row with 16 side padding; only the like action is marked positive.
        ActionIconLabel(
            "cross_filled.svg", skipLabel, skipActive, false,
            if (skipActive) (pulse.S.value as Number).toFloat() else 1.0f, comp, 3078,
        )
        ActionIconLabel(
            "heart_filled.svg", likeLabel, likeActive, true,
            if (likeActive) (pulse.S.value as Number).toFloat() else 1.0f, comp, 3078,
        )
        comp.q(true)
        // The card is centered, moved 12 up, 140 wide and 186 high; it is then tilted by O_2(2,
        // swipe), rebuilt whenever swipe changes, shadowed with 16 and clipped to 20 corners
        // before its q5.a_2.b, q5.a_2.c, q5.a_2.j gradient.
        val cardBase = androidx.compose.foundation.layout.c_2.e(
            androidx.compose.foundation.layout.c_2.p(
                androidx.compose.foundation.layout.b_2.f(boxScope.align(modifierRoot, centerAlignment), 0f, -12f, 1),
                140f,
            ),
            186f,
        )
        comp.W(-1099058717)
        val swipeChanged = comp.d(swipe)
        var tiltBlock = comp.L()
        if (swipeChanged || tiltBlock === empty) {
            tiltBlock = O_2(2, swipe)
            comp.g0(tiltBlock)
        }
        comp.q(false)
        val tiltedCard = androidx.compose.ui.graphics.a_2.a(cardBase, tiltBlock as t4.c_2)
        val cardCorner = 20f
        val cardClip = v4.a_2.I(A.e_2.W(tiltedCard, spacing, r0.e_2.a(cardCorner), 24), r0.e_2.a(cardCorner))
        val cardStart = x_2(q5.a_2.b)
        val cardMiddle = x_2(q5.a_2.c)
        val cardEnd = x_2(q5.a_2.j)
        val cardModifier = androidx.compose.foundation.a_2.a(cardClip, O4.n_2.v(listOf(cardStart, cardMiddle, cardEnd)))
        val cardPolicy = n0.o_2.e(cardAlignment, false)
        val cardHash = comp.P
        val cardLocals = comp.n()
        val cardMaterialized = O0.a_2.d(comp, cardModifier)
        comp.a0()
        if (comp.O) comp.m(nodeFactory) else comp.j0()
        C0.d_2.U(comp, cardPolicy, setMeasurePolicy)
        C0.d_2.U(comp, cardLocals, setLocals)
        if (comp.O || comp.L() != cardHash) {
            q0_2.u(cardHash, comp, cardHash, setHash)
        }
        C0.d_2.U(comp, cardMaterialized, setModifier)
        val fadeTop = x_2(transparent)
        val fadeBottom = x_2(x_2.c(black, 0.55f))
        n0.o_2.a(androidx.compose.foundation.a_2.a(fillMax, O4.n_2.v(listOf(fadeTop, fadeBottom))), comp, 6)
        val cardTitle = if (isEvent) "Событие" else "Анкета"
        val titleStyle = q5.b_2.l
        val white = x_2.c
        val titleAligned = boxScope.align(modifierRoot, O0.b_2.V)
        val titlePadding = 14f
        i1_2.b(
            cardTitle, androidx.compose.foundation.layout.b_2.h(titleAligned, titlePadding), white, 0L, null, null,
            null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, comp, 384, 1572864, 65528,
        )
        comp.W(-1459787218)
        // The like stamp is the like label uppercased with Locale.ROOT, so the same on any device
        // locale, in q5.a_2.a at -12 degrees; the skip stamp uses x_2.c at 12 degrees at O0.b_2.R.
        // Both take swipeAmount as fraction, so swipe 0.8 gives the like stamp 0.8.
        if (likeActive) {
            val stamp = likeLabel.uppercase(Locale.ROOT)
            RotatedLabel(
                stamp, q5.a_2.a, -12.0f, swipeAmount,
                androidx.compose.foundation.layout.b_2.h(boxScope.align(modifierRoot, cardAlignment), 10f), comp, 48,
            )
        }
        comp.q(false)
        comp.W(-1459774723)
        if (skipActive) {
            val stamp = skipLabel.uppercase(Locale.ROOT)
            RotatedLabel(
                stamp, white, 12.0f, swipeAmount,
                androidx.compose.foundation.layout.b_2.h(boxScope.align(modifierRoot, O0.b_2.R), 10f), comp, 432,
            )
        }
        comp.q(false)
        comp.q(true)
        // The finger moves swipe * 58 sideways and 36 down from the centre, so swipe 0.8 puts it
        // 46.4 right; its layer block I1_2(swipe, swipeAmount, 0) is rebuilt when either value
        // changes.
        val fingerOffset = androidx.compose.foundation.layout.b_2.e(
            boxScope.align(modifierRoot, centerAlignment), swipe * 58, 36f,
        )
        comp.W(-1098987150)
        val fingerChanged = comp.d(swipe) or comp.d(swipeAmount)
        var fingerBlock = comp.L()
        if (fingerChanged || fingerBlock === empty) {
            fingerBlock = I1_2(swipe, swipeAmount, 0)
            comp.g0(fingerBlock)
        }
        comp.q(false)
        val fingerSize = androidx.compose.foundation.layout.c_2.m(
            androidx.compose.ui.graphics.a_2.a(fingerOffset, fingerBlock as t4.c_2), 48f,
        )
        val smallSpacing = 8f
        val circleShape = r0.e_2.a
        val fingerModifier = androidx.compose.foundation.a_2.b(
            v4.a_2.I(A.e_2.W(fingerSize, smallSpacing, circleShape, 28), circleShape), white, rectangleShape,
        )
        val fingerPolicy = n0.o_2.e(centerAlignment, false)
        val fingerHash = comp.P
        val fingerLocals = comp.n()
        val fingerMaterialized = O0.a_2.d(comp, fingerModifier)
        comp.a0()
        if (comp.O) comp.m(nodeFactory) else comp.j0()
        C0.d_2.U(comp, fingerPolicy, setMeasurePolicy)
        C0.d_2.U(comp, fingerLocals, setLocals)
        if (comp.O || comp.L() != fingerHash) {
            q0_2.u(fingerHash, comp, fingerHash, setHash)
        }
        C0.d_2.U(comp, fingerMaterialized, setModifier)
        val emojiStyle = q5.b_2.j
        i1_2.b(
            "\uD83D\uDC46", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, emojiStyle, comp,
            6, 1572864, 65534,
        )
        comp.q(true)
        // The hint column sits at the bottom with 24 side and 22 vertical padding: the hint at
        // 0.92 alpha, a 14 gap, "Понятно" with 12 corners and 32 by 13 padding, an 8 gap and the
        // last line at 0.5 alpha. "Понятно" has no click handler of its own.
        val hintModifier = androidx.compose.foundation.layout.b_2.i(
            androidx.compose.foundation.layout.c_2.c(boxScope.align(modifierRoot, O0.b_2.W), 1.0f), 24f, 22f,
        )
        val hintPolicy = w_2.a(n0.k_2.c, O0.b_2.c0, comp, 48)
        val hintHash = comp.P
        val hintLocals = comp.n()
        val hintMaterialized = O0.a_2.d(comp, hintModifier)
        comp.a0()
        if (comp.O) comp.m(nodeFactory) else comp.j0()
        C0.d_2.U(comp, hintPolicy, setMeasurePolicy)
        C0.d_2.U(comp, hintLocals, setLocals)
        if (comp.O || comp.L() != hintHash) {
            q0_2.u(hintHash, comp, hintHash, setHash)
        }
        C0.d_2.U(comp, hintMaterialized, setModifier)
        i1_2.b(
            hint, null, x_2.c(white, 0.92f), 0L, null, null, null, 0L, null, H1.i_2.a(), 0L, 0, false, 0, 0, null,
            q5.b_2.m, comp, 384, 1572864, 65018,
        )
        n0.c_2.b(comp, androidx.compose.foundation.layout.c_2.e(modifierRoot, titlePadding))
        i1_2.b(
            "Понятно",
            androidx.compose.foundation.layout.b_2.i(
                androidx.compose.foundation.a_2.b(v4.a_2.I(modifierRoot, r0.e_2.a(12f)), white, rectangleShape),
                32f,
                13f,
            ),
            q5.a_2.a, 0L, null, null, null, 0L, null, H1.i_2.a(), 0L, 0, false, 0, 0, null, emojiStyle, comp, 390,
            1572864, 65016,
        )
        n0.c_2.b(comp, androidx.compose.foundation.layout.c_2.e(modifierRoot, smallSpacing))
        i1_2.b(
            "или нажми в любом месте", null, x_2.c(white, 0.5f), 0L, null, null, null, 0L, null, null, 0L, 0, false,
            0, 0, null, q5.b_2.n, comp, 390, 1572864, 65530,
        )
        comp.q(true)
        comp.q(true)
    }
    val scope = comp.u()
    if (scope != null) {
        scope.d = g5.m_2(isEvent, onDone, modifier, changed, 3)
    }
}

/**
 * Emits one layout node with measure policy M1.h_2.b and the given modifier, then calls content
 * with that content's change bits.
 */
fun ScaffoldBox(modifier: o_2, content: K0.b_2, composer: m_2, changed: Int) {
    val comp = composer as q_2
    comp.Y(-1177876616)
    var dirty = if ((changed and 6) == 0) (if (comp.g(modifier)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) dirty = dirty or (if (comp.i(content)) 32 else 16)
    if ((dirty and 0x13) == 18 && comp.C()) {
        comp.Q()
    } else {
        val measurePolicy = M1.h_2.b
        val layoutHash = comp.P
        val layoutLocals = comp.n()
        val layoutMaterialized = O0.a_2.d(comp, modifier)
        val nodeFactory = n1.j.b
        // Only content's slot survives the shifts and masks: ((dirty shr 3) and 0xe) shl 6 lands
        // in bits 7 to 9, the other terms are masked off, and the shift back below returns it to
        // bits 1 to 3. Example: changed content (32 in dirty) gives 256 or 6 here and passes 4 to
        // q0_2.v.
        val layoutFlags = (((((dirty shl 3) and 0x70) or (((dirty shr 3) and 0xe) or 0x180)) shl 6) and 0x380) or 6
        comp.a0()
        if (comp.O) comp.m(nodeFactory) else comp.j0()
        C0.d_2.U(comp, measurePolicy, n1.j.f)
        C0.d_2.U(comp, layoutLocals, n1.j.e)
        val setHash = n1.j.g
        if (comp.O || comp.L() != layoutHash) {
            q0_2.u(layoutHash, comp, layoutHash, setHash)
        }
        C0.d_2.U(comp, layoutMaterialized, n1.j.d)
        q0_2.v((layoutFlags shr 6) and 0xe, content, comp, true)
    }
    val scope = comp.u()
    if (scope != null) {
        scope.d = M1.i_2(modifier, content, changed, 0)
    }
}

fun updateBoolState(state: h0_2, value: Boolean) {
    state.value = value
}

/**
 * Loads tariffs, features, any pending payment status and the current subscription into the shared
 * holders. loading is set true only for a refresh, yet always ends false in finally, and error is
 * cleared before the first request. Failures of the status and subscription requests are absorbed
 * by runCatching; only the tariff request, or a failed cast of its result, reaches the catch.
 */
@Suppress("UNCHECKED_CAST")
suspend fun loadSubscriptionState(
    subscriptionApi: X4.k_2,
    paymentApi: X4.h_2?,
    loading: h0_2,
    error: h0_2,
    tariffs: h0_2,
    features: h0_2,
    selectedTariffId: h0_2,
    verifyPending: h0_2,
    message: h0_2,
    subscription: h0_2,
    refresh: Boolean,
) {
    if (refresh) {
        loading.value = true
    }
    error.value = null
    try {
        val response = W4.r_2.d(
            subscriptionApi.a, "GET", "/subscriptions/tariffs", TariffsResponseDto.serializer(), null,
        ) as TariffsResponseDto
        // A null tariff or feature list becomes empty; features keep only non-blank b texts, in
        // order. Example: features with texts "A", " " and null give ["A"].
        tariffs.value = response.a ?: emptyList<TariffDto>()
        features.value = (response.b ?: emptyList<SubscriptionFeatureDto>())
            .mapNotNull { feature -> feature.b?.takeIf { !it.isBlank() } }
        // A selection survives reloads; only when none exists is the first tariff's id taken, and
        // that stays null for an empty list.
        if (selectedTariffId.value == null) {
            val first = (tariffs.value as List<TariffDto>).firstOrNull()
            selectedTariffId.value = first?.a
        }
        // After returning from a payment, ask the backend for its result
        if (verifyPending.value as Boolean && paymentApi != null) {
            // Without a paymentApi no status is requested. The status is lowercased with
            // Locale.ROOT, so "PAID" matches "paid"; a failed request or an unknown status such as
            // "refunded" changes nothing, and a failure status uses d as the error text when
            // present.
            runCatching {
                W4.r_2.d(
                    paymentApi.a, "POST", "/payments/android/status", PaymentStatusResponseDto.serializer(), "{}",
                ) as PaymentStatusResponseDto
            }.onSuccess { status ->
                when (status.a?.lowercase(Locale.ROOT)) {
                    "success", "paid", "succeeded" -> message.value = "Оплата прошла. Обновляем подписку…"
                    "failed", "fail" -> error.value = status.d ?: "Оплата не прошла"
                    "pending" -> message.value = "Оплата ещё обрабатывается…"
                }
            }
        }
        // A failed subscription request leaves subscription null instead of reaching the catch.
        val current = runCatching { subscriptionApi.a() as UserSubscriptionDto }.getOrNull()
        subscription.value = current
        // An active subscription while verifyPending ends verification and replaces any status
        // message set just above. Example: c = "X" gives "Premium активен до X", and c null gives
        // "Premium активен".
        if (current != null && verifyPending.value as Boolean) {
            val until = current.c?.let { " до $it" } ?: ""
            message.value = "Premium активен$until"
            verifyPending.value = false
        }
    } catch (e: Exception) {
        // The fallback text is used only when no tariffs are loaded; with tariffs present, an
        // exception without a message leaves error null.
        if ((tariffs.value as List<*>).isEmpty()) {
            error.value = e.message ?: "Не удалось загрузить тарифы"
        } else {
            error.value = e.message
        }
    } finally {
        loading.value = false
    }
}

// True when the summed pointer travel is larger horizontally than vertically
fun ArrayList<*>.isClusterCompact(): Boolean {
    // Fewer than two entries count as compact.
    if (size < 2) return true
    // Each neighbouring pair gives the absolute differences of U0.b_2.d and U0.b_2.e of e().a(),
    // packed with packFloatPairCopy; the pairs are folded with U0.b_2.h, and the result compares
    // the e half with the d half. Three entries give two differences and two entries give one.
    val deltas = zipWithNext { previous, next ->
        val from = (previous as u1.m_2).e().a()
        val to = (next as u1.m_2).e().a()
        U0.b_2(
            packFloatPairCopy(
                Math.abs(U0.b_2.d(from) - U0.b_2.d(to)),
                Math.abs(U0.b_2.e(from) - U0.b_2.e(to)),
            ),
        )
    }
    val total = deltas.reduce { acc, delta -> U0.b_2(U0.b_2.h(acc.a, delta.a)) }.a
    return U0.b_2.e(total) < U0.b_2.d(total)
}

/**
 * Overflow can only happen when both inputs share a sign and the sum's sign differs; the test
 * passes when the inputs' signs differ or when a and sum agree. Example: Long.MAX_VALUE + 1 has
 * two positive inputs and a negative sum, so it throws with both operands in the message, while -5
 * + 3 passes because the signs differ.
 */
fun checkedAdd(a: Long, b: Long): Long {
    val sum = a + b
    if (!(((a xor b) < 0) || ((a xor sum) >= 0))) {
        throw ArithmeticException("overflow: checkedAdd($a, $b)")
    }
    return sum
}

/**
 * Looks for a content provider answering androidx.content.action.LOAD_EMOJI_FONT, takes the first
 * one from a system app and builds a V1.d_2 from its authority, package name,
 * "emojicompat-emoji-font" and one list of its signing certificates. Returns null when no system
 * provider matches or its package cannot be found, otherwise an f2.q_2 wrapping an f2.p_2 for this
 * context.
 */
fun Context.findEmojiFontProvider(): f2.q_2? {
    val pm = packageManager
    android.support.v4.media.session.b_2.I(pm, "Package manager required to locate emoji font provider")
    val defaultIntent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
    var provider: ProviderInfo? = null
    for (resolveInfo in pm.queryIntentContentProviders(defaultIntent, 0)) {
        val info = resolveInfo.providerInfo ?: continue
        val appInfo = info.applicationInfo
        // Providers from non-system apps are skipped even when they resolve first; only the
        // FLAG_SYSTEM bit decides.
        if (appInfo != null && (appInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
            provider = info
            break
        }
    }
    val config = if (provider != null) {
        try {
            val authority = provider.authority
            val packageName = provider.packageName
            // Every signature's bytes go into one list, which becomes the single entry of
            // singletonList.
            val signatures = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures!!
            val certificates = ArrayList<ByteArray>()
            for (signature in signatures) {
                certificates.add(signature.toByteArray())
            }
            V1.d_2(authority, packageName, "emojicompat-emoji-font", Collections.singletonList(certificates))
        } catch (e: PackageManager.NameNotFoundException) {
            Log.wtf("emoji2.text.DefaultEmojiConfig", e)
            null
        }
    } else {
        null
    }
    return if (config != null) f2.q_2(f2.p_2(this, config)) else null
}

/**
 * Wraps the receiver in g4.n_2, the type throwIfFailure checks for.
 */
fun Throwable.toFailure(): g4.n_2 = g4.n_2(this)

/**
 * Divides and rounds by mode. Kotlin's / truncates toward zero, so the quotient only ever needs
 * one step of sign away from zero, and an exact division returns at once for every mode. A zero
 * divisor throws ArithmeticException from the first line.
 */
fun Long.divideRounded(other: Long, mode: RoundingMode): Long {
    val quotient = this / other
    val remainder = this - other * quotient
    if (remainder == 0L) return quotient
    // +1 or -1, the sign of the exact quotient
    val sign = ((this xor other) shr 63).toInt() or 1
    return when (mode) {
        // Only reached with a non-zero remainder, so UNNECESSARY always throws here.
        RoundingMode.UNNECESSARY -> if (remainder == 0L) quotient else throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
        RoundingMode.DOWN -> quotient
        // FLOOR steps only for a negative exact quotient and CEILING only for a positive one.
        // Example: -7 / 2 truncates to -3 with remainder -1 and sign -1, so FLOOR gives -4 and
        // CEILING keeps -3.
        RoundingMode.FLOOR -> if (sign < 0) quotient + sign else quotient
        RoundingMode.UP -> quotient + sign
        RoundingMode.CEILING -> if (sign > 0) quotient + sign else quotient
        RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
            val absRem = kotlin.math.abs(remainder)
            // This equals 2|rem| - |other| without computing 2|rem|: negative means below half,
            // zero a tie, positive above half. Example: 7 / 2 has remainder 1 and gives 1 - (2 -
            // 1) = 0, a tie; HALF_EVEN rounds 3 away to 4 because 3 is odd, and HALF_DOWN keeps 3.
            val cmpRemToHalfDivisor = absRem - (kotlin.math.abs(other) - absRem)
            val roundAway = if (cmpRemToHalfDivisor == 0L) {
                mode == RoundingMode.HALF_UP || (mode == RoundingMode.HALF_EVEN && (quotient and 1L) != 0L)
            } else {
                cmpRemToHalfDivisor > 0L
            }
            if (roundAway) quotient + sign else quotient
        }
    }
}
