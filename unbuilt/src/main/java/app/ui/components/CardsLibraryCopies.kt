/*
 * Gathers small UI helpers that share no state with each other. Several volatile holders are
 * created lazily with double-checked locking, so only one instance is built even under races.
 * Other helpers do a drag-target hit test in root coordinates and map a view's visibility and
 * alpha to a numeric code. The rest slice text-field selections, unwrap typed values from Compose
 * state, resolve a coroutine-style block result, and probe H.264 decoder performance points.
 */
package app.ui.components

@Volatile
var sharedInstance: CodeInputHandler? = null

// Lazily creates the shared handler bound to the main looper.
val instance: CodeInputHandler
    get() {
        // The fast path reads the volatile field without locking. The check inside the lock
        // repeats it, so two racing threads still create only one handler.
        if (sharedInstance != null) {
            return sharedInstance!!
        }

        synchronized(CodeInputHandler::class.java) {
            if (sharedInstance == null) {
                sharedInstance = CodeInputHandler(
                    Handler(Looper.getMainLooper())
                )
            }
        }
        return sharedInstance!!
    }

fun isBlankChar(current: Char): Boolean {
    // isSpaceChar also catches no-break spaces, which isWhitespace rejects, so either test alone
    // would miss some blanks.
    return Character.isWhitespace(current) || Character.isSpaceChar(current)
}

@Volatile
@JvmField
var INSTANCE: CodeInputHandler? = null

// Checks whether the position lies inside the node's bounds in root coordinates.
fun isPointWithinNodeBounds(node: DragTargetNode, position: Offset): Boolean {
    // A detached node has no usable layout, so it returns false before the coordinator is touched.
    if (!(node as Modifier.Node).node.isAttached) {
        return false
    }
    val nodeCoordinator = node.requireLayoutNode().nodes.outerCoordinator
    if (!nodeCoordinator.isAttached) {
        return false
    }
    val size = nodeCoordinator.size
    val start = nodeCoordinator.localToRoot(Offset.Zero)
    val bottom = size.height + start.y
    // All four edges are inclusive. With start (10,20) and size 100x50, x may be 10..110 and y
    // 20..70, so the point (110,70) counts as inside.
    return start.x <= position.x && position.x <= size.width + start.x && start.y <= position.y && position.y <= bottom
}

fun getVisibilityCode(view: View): Int {
    // A view that is VISIBLE but fully transparent skips the when and yields 4, the same code as
    // INVISIBLE. Otherwise VISIBLE gives 2, GONE gives 3, and any other visibility throws.
    return if (view.alpha != 0.0f || view.visibility != 0) {
        when (view.visibility) {
            0 -> 2
            4 -> 4
            8 -> 3
            else -> throw IllegalArgumentException("Unknown visibility ${view.visibility}")
        }
    } else {
        4
    }
}

@Volatile var secondarySharedInstance: CodeInputHandler? = null

/** Throws unless [radix] lies in 2..36. */
fun checkRadix(radix: Int) {
    // The bounds are 2 to 36 inclusive: 36 passes and 37 throws.
    if (2 > radix || radix >= 37) {
        throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
    }
}

/** Remembers a Boolean state that [eventBus] fills from an effect keyed on it. */
@Composable
internal fun rememberVisibility(eventBus: EventBus): MutableState<Boolean> {
    val isVisible = remember { mutableStateOf(false) }
    // The state survives recomposition and stays false until collectVisibility changes it. A new
    // eventBus restarts the effect but keeps the same state object.
    LaunchedEffect(eventBus) {
        eventBus.collectVisibility(isVisible)
    }
    return isVisible
}

/** Packs two Ints into one Long: [hi] in the upper 32 bits, [lo] in the lower 32 bits. */
internal fun pack(hi: Int, lo: Int): Long = (hi.toLong() shl 32) or (lo.toLong() and 0xffffffffL)

/** Converts an int or long array to a [LongArray]; any other value, or null, gives null. */
internal fun Serializable?.asLongArray(): LongArray? = when (this) {
    is LongArray -> this
    is IntArray -> LongArray(size) { this[it].toLong() }
    else -> null
}

/** Returns the shared [AppSingleton], creating it on first use. */
fun appSingleton(): AppSingleton {
    // The instance is read once into a local for the lock-free path. Only a null instance takes
    // the lock and re-checks.
    val current = AppSingleton.instance
    if (current != null) return current
    synchronized(AppSingleton::class.java) {
        if (AppSingleton.instance == null) {
            AppSingleton.instance = AppSingleton()
        }
    }
    return AppSingleton.instance!!
}

abstract class CardsKt {

    companion object {
        /**
         * Returns [index] while it still holds [stableKey] in [list]; otherwise the index
         * that [list] maps the key to, or [index] again when the key is unknown.
         */
        fun findIndex(index: Int, stableKey: Any?, list: KeyedItemList): Int {
            // A null key or an empty list leaves index unchanged. If index is out of range, the
            // key lookup runs instead of keyAt.
            if (stableKey == null || list.count() == 0) return index
            if (index < list.count() && stableKey == list.keyAt(index)) return index
            // For example, if key "b" moved from slot 2 to slot 0, keyAt(2) no longer matches, and
            // keyIndex reports 0.
            val byId = list.keyIndex.indexOf(stableKey)
            if (byId != -1) return byId
            return index
        }

        @Composable
        fun rememberDensityState(): DensityState {
            val density = LocalDensity.current
            // Storage is rebuilt only when the density value changes. DensityState is keyed on
            // storage, so both are replaced together.
            val storage = remember(density.density) {
                DensityStorage(
                    DensityScale(density)
                )
            }
            return remember(storage) { DensityState(storage) }
        }

        fun Bundle.getParcelableCompat(
            key: kotlin.String,
        ): kotlin.Any? {
            // API 34 and above use the typed lookup. Older releases use the untyped call and a
            // safe cast, so a value of another class yields null instead of throwing.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                getParcelable(key, ResultParcel::class.java)
            } else {
                @Suppress("DEPRECATION")
                (getParcelable<Parcelable>(key) as? ResultParcel)
            }
        }
    }

    /**
     * By default every event is accepted. Subclasses may narrow this.
     */
    open fun acceptsEvent(event: InputEvent): Boolean = true
    abstract fun applyFilters(filters: Array<InputFilter>): Array<InputFilter>
    abstract fun setReadOnly(isReadOnly: Boolean)
    abstract fun setLoading(isLoading: Boolean)
    abstract fun setPlaceholder(placeholder: String?)
}
@Volatile
var sharedState: SharedState? = null

fun selectedText(value: TextFieldValue): AnnotatedString {
    val text = value.annotatedString
    val selection = value.selection
    // min and max make a reversed selection work too: selection (7,3) returns characters 3 to 6.
    return text.subSequence(selection.min, selection.max)
}

@Composable
fun resourceString(id: Int): String {
    // Reading the configuration local makes this recompose on configuration changes, so the string
    // is looked up again, for example after a locale switch.
    LocalConfiguration.current
    return LocalContext.current.resources.getString(id)
}

fun textAfterSelection(value: TextFieldValue, maxChars: Int): AnnotatedString {
    val text = value.annotatedString
    val selection = value.selection
    // The end is clamped to the text length. With length 10, selection end 8 and maxChars 5, it
    // returns characters 8 to 10.
    return text.subSequence(selection.max, minOf(selection.max + maxChars, value.annotatedString.text.length))
}

fun textBeforeSelection(value: TextFieldValue, maxChars: Int): AnnotatedString {
    val text = value.annotatedString
    val selection = value.selection
    // The start is clamped to zero. With selection start 2 and maxChars 5, it returns characters 0
    // to 2.
    return text.subSequence(maxOf(0, selection.min - maxChars), selection.min)
}

fun getInstanceRegistry(): InstanceRegistry {
    val registry: InstanceRegistry?
    if (InstanceRegistry.instance != null) {
        registry = InstanceRegistry.instance
    } else {
        // This is the same double-checked creation as above, and the final read after the lock
        // cannot be null.
        synchronized(InstanceRegistry::class.java) {
            if (InstanceRegistry.instance == null) {
                InstanceRegistry.instance = InstanceRegistry()
            }
        }
        registry = InstanceRegistry.instance
    }
    return registry!!
}

public fun runUndispatchedOrReturn(receiver: J4.r_2, other: J4.r_2, block: t4.e_2): Any? {
    var resultOrFailure: Any?
    try {
        // The block is invoked with other first, then receiver. A thrown exception becomes an
        // E4.s_2 value rather than propagating.
        resultOrFailure = block.invoke(other, receiver)
    } catch (throwable: Throwable) {
        resultOrFailure = E4.s_2(false, throwable)
    }
    var result: Any? = l4.a_2.COROUTINE_SUSPENDED
    // Completes the coroutine with the block's result unless the block suspended.
    if (resultOrFailure !== result) {
        val state = receiver.N(resultOrFailure)
        // When the receiver's state is not the E4.C_2.e marker, a failure state is rethrown and
        // any other state is unwrapped. When it is the marker, COROUTINE_SUSPENDED is returned.
        if (state !== E4.C_2.e) {
            if (state is E4.s_2) {
                throw state.a
            }
            result = E4.C_2.A(state)
        }
    }
    return result
}

public fun repackLongHalves(packed: Long): Long {
    // The shift takes the upper 32 bits and the mask the lower 32. For example, 0x0000000200000005
    // passes (2, 5) to E.g_2.v.
    return E.g_2.v((packed shr 32).toInt(), (packed and 4294967295L).toInt())
}

fun slotIndexOf(progress: IntState): Int {
    return progress.intValue
}

fun unwrapMatchInfo(derivedState: MutableState<*>): UserMatchInfoDto {
    // The cast throws if the state holds null or another type. The Boolean unwrappers below behave
    // the same way.
    return derivedState.value as UserMatchInfoDto
}

fun unwrapBooleanFlag(state: MutableState<*>): Boolean {
    return state.value as Boolean
}

fun unwrapBooleanState(state: MutableState<*>): Boolean {
    return state.value as Boolean
}

fun createBlurEffect(image: ImageBitmap, intensityDp: FilterQuality): BitmapPainter {
    val size = IntSize(image.width, image.height)
    // The painter spans the whole bitmap from offset zero, drawn with the given filter quality.
    val blurEffect = BitmapPainter(image, IntOffset.Zero, size, intensityDp)
    return blurEffect
}

fun unwrapUserCard(delegate: MutableState<*>): UserCardDto {
    return delegate.value as UserCardDto
}

@JvmField
@Volatile
var sharedInstance: CodeInputHandler? = null

@JvmField
@Volatile
var eviVisInstance: CodeInputHandler? = null

@Volatile
@JvmField
var sharedHolder: SharedHolder? = null

fun charEquals(first: Char, second: Char, ignoreCase: Boolean): Boolean {
    if (first == second) {
        return true
    }
    if (!ignoreCase) {
        return false
    }
    val upperFirst = first.uppercaseChar()
    val upperSecond = second.uppercaseChar()
    // After uppercasing, lowercase forms are compared too. This matches letters whose uppercase
    // forms differ but whose lowercase forms agree.
    return upperFirst == upperSecond || upperFirst.lowercaseChar() == upperSecond.lowercaseChar()
}

fun intEquals(first: Int, second: Int): Boolean {
    return first == second
}

// Returns 2 if an H.264 decoder covers the reference performance point,
// 1 if performance points are listed but none covers it, 0 otherwise.
fun videoPerformanceCoverage(requireSecure: Boolean): Int {
    try {
        val builder = r2.m_2()
        builder.m = r2.C_2.l("video/avc")
        val format = r2.n_2(builder)
        if (format.n != null) {
            val decoders = D2.y.g(D2.j.Q, format, requireSecure, false)
            for (index in 0 until decoders.S) {
                val capabilities = decoders[index].d
                if (capabilities != null && capabilities.videoCapabilities != null) {
                    val points: List<MediaCodecInfo.VideoCapabilities.PerformancePoint>? =
                        capabilities.videoCapabilities.supportedPerformancePoints
                    // The first decoder with a non-empty point list decides the result: 2 on a
                    // cover, else 1. Later decoders are not checked, and decoders without video
                    // capabilities are skipped.
                    if (points != null && points.isNotEmpty()) {
                        A2.b_2.g()
                        val target = A2.b_2.c()
                        for (pointIndex in points.indices) {
                            if (points[pointIndex].covers(target)) {
                                return 2
                            }
                        }
                        return 1
                    }
                }
            }
        }
    } catch (e: D2.u_2) {
    }
    return 0
}

