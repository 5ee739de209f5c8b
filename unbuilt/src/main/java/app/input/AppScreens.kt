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

abstract class AppScreens {
    abstract fun setVisibleFlag(enabled: Boolean)

    abstract fun setActiveFlag(enabled: Boolean)
}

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
 * Case-insensitive equality for ASCII letters only. Any other character must match exactly.
 * Strings of different lengths are never equal.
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
            // OR-ing 0x20 lowercases A–Z, and subtracting 97 maps a–z to 0..25. Every other code
            // folds outside 0..25, or wraps to a large char when negative. Example: 'A' and 'a'
            // both fold to 0 and match. '@' folds to 96 - 97, which wraps and is rejected, and '['
            // folds to 26 and is rejected.
            if (folded >= '\u001a' || folded != ((co.code or 0x20) - 97).toChar()) {
                return false
            }
        }
    }
    return true
}

/**
 * Bit 0 of defaults replaces separator with ", ", and bit 5 drops transform. No prefix or suffix
 * is added.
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
        // The separator goes before every item except the first, so an empty list yields "".
        if (++count > 1) sb.append(glue)
        if (mapper != null) {
            // The transform's result must be a CharSequence, otherwise this cast throws
            // ClassCastException.
            sb.append(mapper.invoke(item) as CharSequence)
        } else if (item == null || item is CharSequence) {
            // A null item is appended as the text "null". Example: [1, null, "x"] with defaults =
            // 1 gives "1, null, x".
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
    v4.a_2.G("a", a)
    v4.a_2.G("b", b)
    if (a == 0L) return b
    if (b == 0L) return a
    // The common power of two is restored at the end with min(aTwos, bTwos). Both loop values
    // start odd.
    val aTwos = a.countTrailingZeroBits()
    var a = a shr aTwos
    val bTwos = b.countTrailingZeroBits()
    var b = b shr bTwos
    // Each round replaces the pair with |a - b| and min(a, b), then strips the twos from the
    // difference. Both values stay odd, and the loop ends when they meet. Example: gcd(12, 18)
    // starts with a = 3, aTwos = 2, b = 9, bTwos = 1. One round gives a = 6 >> 1 = 3 and b = 3.
    // The result is 3 << 1 = 6.
    while (a != b) {
        val delta = a - b
        // Without a branch: minDeltaOrZero is delta when delta < 0 and 0 otherwise. The next line
        // therefore sets a to |delta|.
        val minDeltaOrZero = delta and (delta shr (Long.SIZE_BITS - 1))
        a = delta - minDeltaOrZero - minDeltaOrZero
        b += minDeltaOrZero
        a = a shr a.countTrailingZeroBits()
    }
    return a shl minOf(aTwos, bTwos)
}

/**
 * Starts from the application context. On API 34 and above, and on API 30 and above, the result is
 * re-derived only when this context and the result disagree on the compared value. Below API 30,
 * the application context is returned unchanged.
 */
fun Context.adjustContextForSdk(): Context {
    var context = this.applicationContext

    if (Build.VERSION.SDK_INT >= 34) {
        val deviceId = I_2.g(this)
        if (deviceId != I_2.g(context)) {
            context = I_2.a(context, deviceId)
        }
    }

    // Compares against context as already adjusted by the API 34 step, so the two steps must stay
    // in this order.
    if (Build.VERSION.SDK_INT >= 30) {
        val self = f_2.d(this)
        if (self != f_2.d(context)) {
            context = f_2.a(context, self)
        }
    }

    return context
}

val KeyEvent.toComposeKey: Long
    get() = android.support.v4.media.session.b_2.k(this.keyCode)

val KeyEvent.toKeyEventType: Int
    get() =
        when (action) {
            // ACTION_DOWN maps to 2 and ACTION_UP maps to 1. Every other action, such as
            // ACTION_MULTIPLE, maps to 0.
            KeyEvent.ACTION_DOWN -> 2
            KeyEvent.ACTION_UP -> 1
            else -> 0
        }

val Long.isPackedFinite: Boolean
    get() {
        // Lane-wise check of two packed floats. The mask keeps only the 8 exponent bits of each
        // 32-bit half, and the xor turns a half to zero exactly when its exponent is all ones,
        // which is the Infinity or NaN case.
        val exponentBits = (this and 0x7f800000_7f800000L) xor 0x7f800000_7f800000L
        // A 32-bit lane has its top bit set here only if that lane was zero. So the result is true
        // only when neither half is Infinity or NaN. Each lane holds a multiple of 0x00800000, so
        // a borrow from the low lane cannot make a nonzero high lane look zero. Example: 1f and
        // Infinity give lanes 0x40000000 and 0, so the low lane is flagged and the result is
        // false.
        return (exponentBits.inv() and (exponentBits - 0x00000001_00000001L) and 0x80000000_80000000uL.toLong()) == 0L
    }

/**
 * Only the pair whose halves are both 0x7fc00000 counts as unspecified. Sign bits are masked off,
 * so the same NaN pattern with either sign also counts. Any other NaN bit pattern counts as
 * specified.
 */
inline val Long.isSpecified: Boolean get() = (this and 0x7fffffff_7fffffffL) != 0x7fc00000_7fc00000L

inline val Long.isUnspecified: Boolean get() = (this and 0x7fffffff_7fffffffL) == 0x7fc00000_7fc00000L

fun rememberScrollState(initial: Int, composer: m_2, defaults: Int): B0_2 {
    var initialValue = initial
    // Bit 0 of defaults means the caller omitted initial, so 0 is used.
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
 * Sums the leading-zero and leading-one counts of both operands. That sum is a cheap bound on how
 * many bits the product needs.
 */
infix fun Long.saturatingMultiply(other: Long): Long {
    val thisLeadingZeroes = countLeadingZeroBits()
    val thisLeadingOnes = inv().countLeadingZeroBits() + thisLeadingZeroes
    val otherLeadingZeroes = other.countLeadingZeroBits() + thisLeadingOnes
    val otherLeadingOnes = other.inv().countLeadingZeroBits() + otherLeadingZeroes

    // A total above 65 means the magnitudes are small enough that the product always fits in a
    // Long. Example: 1000 * 1000 gives 54 + 54 = 108.
    if (otherLeadingOnes > Long.SIZE_BITS + 1) return this * other

    // Long.MAX_VALUE for a positive product, Long.MIN_VALUE for a negative one
    val saturated = ((this xor other) ushr (Long.SIZE_BITS - 1)) + Long.MAX_VALUE

    // A total below 64 always overflows. Example: 2^32 * 2^32 gives 31 + 31 = 62, so
    // Long.MAX_VALUE is returned. Long.MIN_VALUE times a negative number also overflows, and the
    // counts cannot show it.
    if (otherLeadingOnes < Long.SIZE_BITS || (other == Long.MIN_VALUE && this < 0))
        return saturated
    val maybeResult = this * other
    // Totals of 64 or 65 are decided by a real multiply and a division check. Example: 2^31 * 2^31
    // totals 64, and 2^62 / 2^31 == 2^31, so 2^62 is returned. The this != 0 guard keeps 0 *
    // Long.MIN_VALUE, which totals 65, from dividing by zero.
    if (this != 0L && maybeResult / this != other)
        return saturated
    return maybeResult
}

/**
 * One future per source, in source order. A source that is not an S_2 throws ClassCastException.
 * The 5000 ms value applies to the combined future, not to each source.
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

fun String.throwIllegalArgument() {
    throw IllegalArgumentException(this)
}

fun String.throwIllegalState() {
    throw IllegalStateException(this)
}

fun String.throwIllegalStateMessage() {
    throw IllegalStateException(this)
}

fun throwIfFailure(value: Any?) {
    if (value is g4.n_2) throw value.P
}

/**
 * Only A–Z are changed. Non-ASCII letters pass through, so "ÄB" becomes "Äb".
 */
fun String.toLowerAscii(): String {
    var i = 0
    while (i < length) {
        val c = this[i]
        if (c in 'A'..'Z') break
        i++
    }
    // When no uppercase ASCII letter exists, the same instance is returned and nothing is
    // allocated.
    if (i >= length) return this
    return String(CharArray(length) { index ->
        val c = this[index]
        // XOR with 32 flips bit 5, which is the only bit that differs between an ASCII capital and
        // its small letter.
        if (c in 'A'..'Z') (c.code xor 32).toChar() else c
    })
}

/**
 * Only 0, 1 and 2 have names. Any other value yields "Invalid(value=n)" and does not throw.
 */
fun Int.describeMode(): String = when {
    intEquals(this, 0) -> "Blocking"
    intEquals(this, 1) -> "Optional"
    intEquals(this, 2) -> "Async"
    else -> "Invalid(value=$this)"
}

/**
 * Mirror of toLowerAscii: only a–z are flipped, and the receiver itself is returned when there is
 * nothing to change.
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

fun o_2.scrollableModifier(state: B0_2): o_2 =
    O0.a_2.b(this, androidx.compose.foundation.f_2(state, false, null, true))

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
    // A parameter's field is filled from comp.i or comp.e only when the caller left its two low
    // bits (6, 0x30, 0x180, …) at zero. A true result records 4, and a false one records 2, each
    // shifted 3 bits further for every later parameter.
    var dirty = if ((changed and 6) == 0) (if (comp.i(options)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) dirty = dirty or (if (comp.i(items)) 32 else 16)
    if ((changed and 0x180) == 0) dirty = dirty or (if (comp.e(selected)) 256 else 128)
    if ((changed and 0xc00) == 0) dirty = dirty or (if (comp.e(selectedItem)) 2048 else 1024)
    if ((changed and 0x6000) == 0) dirty = dirty or (if (comp.i(onSelect)) 16384 else 8192)
    if ((changed and 0x30000) == 0) dirty = dirty or (if (comp.i(onRailWidthChanged)) 131072 else 65536)
    if ((changed and 0x180000) == 0) dirty = dirty or (if (comp.i(onItemPositioned)) 1048576 else 524288)
    // 0x92493 picks bit 0 and the "2" bit of each field. The body is skipped only when every field
    // reads 2, bit 0 is clear, and comp.C() is true.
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
    val scope = comp.u()
    if (scope != null) {
        // The same arguments are stored so this call can be repeated later with the original
        // changed value.
        scope.d = l5.c_2(options, items, selected, selectedItem, onSelect, onRailWidthChanged, onItemPositioned, changed)
    }
}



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
    if ((dirty and 0x93) == 146 && comp.C()) {
        comp.Q()
    } else {
        val view = comp.l(AndroidCompositionLocals_androidKt.f) as View
        val density = comp.l(f0_2.f) as I1.b_2
        val layoutDirection = comp.l(f0_2.l) as I1.k_2
        val parentComposition = C0.d_2.P(comp)
        val currentContent = C0.d_2.Q(content, comp)
        val dialogId = a.a_2.i0(arrayOf<Any>(), null, M1.f_2.Q, comp, 3072, 6) as UUID
        // The dialog wrapper is rebuilt only when the view or density changes. Dismiss callback,
        // properties and layout direction reach the existing wrapper through the update block
        // instead.
        val viewChanged = comp.g(view) or comp.g(density)
        var dialogHolder = comp.L()
        val empty = l_2.a
        if (viewChanged || dialogHolder === empty) {
            val wrapper = M1.B_2(onDismissRequest, properties, view, layoutDirection, density, dialogId)
            val wrappedContent = K0.b_2(488261145, M1.e_2(currentContent, 1), true)
            val dialogLayout = app.chat.V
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
        C0.d_2.d(dialog, disposeBlock as t4.c_2, comp)
        // The update block is rebuilt when the dialog, onDismissRequest (field 0xe reads 4),
        // properties (field 0x70 reads 32) or the layout direction changes.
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

fun packFloatPair(f1: Float, f2: Float): Long {
    // First float's raw bits go in the high 32 bits and the second's in the low 32. The mask stops
    // a negative second float from sign-extending over the first. Example: (1f, 2f) packs to
    // 0x3F800000_40000000. Without the mask, (1f, -0f) would fill the high half with ones.
    return (f1.toRawBits().toLong() shl 32) or (f2.toRawBits().toLong() and 0xffffffffL)
}


fun packFloatPairCopy(f1: Float, f2: Float): Long {
    // Same packing as packFloatPair: first value high, second value low, low half masked against
    // sign extension.
    return (f1.toRawBits().toLong() shl 32) or (f2.toRawBits().toLong() and 0xffffffffL)
}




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
        // Net effect: the content parameter's field moves from bits 4–6 to the low field. Example:
        // dirty = 0x20 gives (0x20 shr 3) and 0xe = 4. That becomes 0x106, and the next use
        // extracts 4 again.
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

// True when the summed pointer travel is larger horizontally than vertically
fun ArrayList<*>.isClusterCompact(): Boolean {
    // Fewer than two positions give no travel and count as true.
    if (size < 2) return true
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
    // Two moves of (10, 2) each sum to (20, 4), so the result is true. Equal travel on both axes
    // gives false.
    return U0.b_2.e(total) < U0.b_2.d(total)
}

fun checkedAdd(a: Long, b: Long): Long {
    val sum = a + b
    // Overflow is only possible when a and b share a sign and the sum's sign differs from them.
    // Example: Long.MAX_VALUE + 1 throws, and mixed signs such as -5 + 3 never do.
    if (!(((a xor b) < 0) || ((a xor sum) >= 0))) {
        throw ArithmeticException("overflow: checkedAdd($a, $b)")
    }
    return sum
}

/**
 * Returns null when no system-flagged provider answers the LOAD_EMOJI_FONT intent, or when its
 * package cannot be read.
 */
fun Context.findEmojiFontProvider(): f2.q_2? {
    val pm = packageManager
    android.support.v4.media.session.b_2.I(pm, "Package manager required to locate emoji font provider")
    val defaultIntent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
    var provider: ProviderInfo? = null
    for (resolveInfo in pm.queryIntentContentProviders(defaultIntent, 0)) {
        val info = resolveInfo.providerInfo ?: continue
        val appInfo = info.applicationInfo
        // Only a provider from an app with FLAG_SYSTEM is accepted. The first match wins, and
        // providers from user-installed apps are skipped.
        if (appInfo != null && (appInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
            provider = info
            break
        }
    }
    val config = if (provider != null) {
        try {
            val authority = provider.authority
            val packageName = provider.packageName
            // Every signing certificate of the provider package goes into a single certificate
            // set. The list passed on holds exactly one entry.
            val signatures = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures!!
            val certificates = ArrayList<ByteArray>()
            for (signature in signatures) {
                certificates.add(signature.toByteArray())
            }
            V1.d_2(authority, packageName, "emojicompat-emoji-font", Collections.singletonList(certificates))
        } catch (e: PackageManager.NameNotFoundException) {
            // The package can disappear between the query and this lookup. That case is logged and
            // treated like having no provider.
            Log.wtf("emoji2.text.DefaultEmojiConfig", e)
            null
        }
    } else {
        null
    }
    return if (config != null) f2.q_2(f2.p_2(this, config)) else null
}

fun Throwable.toFailure(): g4.n_2 = g4.n_2(this)

/**
 * Integer division with java.math.RoundingMode semantics. A zero divisor throws
 * ArithmeticException from the plain division.
 */
fun Long.divideRounded(other: Long, mode: RoundingMode): Long {
    val quotient = this / other
    val remainder = this - other * quotient
    if (remainder == 0L) return quotient
    // +1 or -1, the sign of the exact quotient
    val sign = ((this xor other) shr 63).toInt() or 1
    return when (mode) {
        // This point is only reached with a nonzero remainder, so UNNECESSARY always throws here.
        RoundingMode.UNNECESSARY -> if (remainder == 0L) quotient else throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
        RoundingMode.DOWN -> quotient
        // quotient is already truncated toward zero. FLOOR and CEILING move it by sign only when
        // that moves it in their direction. Example: -7 / 2 gives quotient -3 and sign -1, so
        // FLOOR returns -4 and CEILING returns -3.
        RoundingMode.FLOOR -> if (sign < 0) quotient + sign else quotient
        RoundingMode.UP -> quotient + sign
        RoundingMode.CEILING -> if (sign > 0) quotient + sign else quotient
        RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
            val absRem = kotlin.math.abs(remainder)
            // Computes |r| - (|d| - |r|) instead of comparing with |d| / 2, so an odd divisor
            // loses no half. Example: 5 / 3 gives 2 - 1 = 1 > 0, so the result is rounded away to
            // 2. 7 / 2 gives 1 - 1 = 0, which is a tie.
            val cmpRemToHalfDivisor = absRem - (kotlin.math.abs(other) - absRem)
            val roundAway = if (cmpRemToHalfDivisor == 0L) {
                // On a tie, HALF_UP rounds away and HALF_DOWN keeps the quotient. HALF_EVEN rounds
                // away only from an odd quotient. Example: 7 / 2 gives 3 → 4, and 5 / 2 gives 2 →
                // 2.
                mode == RoundingMode.HALF_UP || (mode == RoundingMode.HALF_EVEN && (quotient and 1L) != 0L)
            } else {
                cmpRemToHalfDivisor > 0L
            }
            if (roundAway) quotient + sign else quotient
        }
    }
}
