/*
 * Implements several callback, future, flow, image and media interfaces in one class. The integer
 * tag chosen at construction decides which branch of a shared method runs and what type the
 * untyped delegate is cast to, so a tag that does not match its delegate fails with
 * ClassCastException at the first cast. Most methods cast delegate and forward the call. The image
 * getters wrap their results through toImageProxy. addEntry, removeValue and removeScope treat a
 * tag-12 delegate as a multi-value map, where each key holds one value until a second, different
 * value turns the entry into an f0.D_2 set.
 */
package app.delegate

import A.K_2
import A.b0_2
import A.d_2
import A.e_2
import A.w_2
import C.K0_2
import C0.b1_2
import android.os.Handler
import android.os.SystemClock
import android.util.Size
import android.util.SparseArray
import android.view.Surface
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import kotlin.coroutines.coroutineContext

/**
 * Shared implementation of several callbacks; [tag] selects the behaviour and what [delegate] holds.
 */
class TaggedDelegate : G.c_2, C.d0_2, C2.c_2, androidx.concurrent.futures.l_2, G.a_2, G2.c_2, H4.u_2,
    H4.d_2, I4.p_2, K2.C_2 {

    /**
     * Fixed for the object's life; every tag switch below reads it and never re-checks it against
     * delegate.
     */
    @JvmField
    val tag: Int

    /**
     * Untyped target, cast by each method to the type its tag expects; it stays null when the
     * (tag, flag) constructor is used.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * The flag argument is ignored and delegate stays null, so only methods that never touch
     * delegate can run on such an instance.
     */
    constructor(tag: Int, flag: Boolean) {
        this.tag = tag
    }

    constructor(delegate: Any?, tag: Int) {
        this.tag = tag
        this.delegate = delegate
    }

    /**
     * Builds the delegate from the tag alone: 11, 12, 17 and 20 get their own containers and every
     * other tag gets C1.H_2(1). For example, tag 12 yields the f0.A_2 map used by addEntry,
     * removeValue and removeScope.
     */
    constructor(tag: Int) {
        this.tag = tag
        this.delegate = when (tag) {
            11 -> SparseArray<Any?>(10)
            12 -> {
                f0.G_2.a
                f0.A_2()
            }
            17 -> j3.c_2(0)
            20 -> CopyOnWriteArrayList<Any?>()
            else -> C1.H_2(1)
        }
    }

    /**
     * Always tag 19; the cast fails at construction if the argument is not also an m4.i_2.
     */
    constructor(delegate: t4.e_2) {
        this.tag = 19
        this.delegate = delegate as m4.i_2
    }

    fun getNullResult(): x2.a_2? {
        return null
    }

    fun getTrackType(): Int {
        return 1
    }

    fun getUuid(): UUID {
        return r2.e_2.a
    }

    // Image formats the platform can decode at the current SDK level are fully supported.
    fun getMimeSupport(format: r2.n_2): Int {
        // A null MIME type, or one r2.C_2.i rejects, yields the first-argument-0 result at the
        // end.
        val mimeType = format.n
        if (mimeType != null && r2.C_2.i(mimeType)) {
            val sdkInt = u2.u_2.a_3
            when (mimeType) {
                "image/avif" -> if (sdkInt >= 34) {
                    return y2.e_2.f(4, 0, 0, 0)
                }
                "image/heic", "image/heif" -> if (sdkInt >= 26) {
                    return y2.e_2.f(4, 0, 0, 0)
                }
                "image/jpeg", "image/webp", "image/bmp", "image/png" -> return y2.e_2.f(4, 0, 0, 0)
            }
            // Reached by accepted types outside the listed formats and by AVIF below SDK 34 or
            // HEIC/HEIF below SDK 26. For example, image/avif on SDK 33 falls through to here.
            return y2.e_2.f(1, 0, 0, 0)
        }
        return y2.e_2.f(0, 0, 0, 0)
    }

    fun supportsMimeType(s: String?): Boolean {
        return false
    }

    override fun i(k: androidx.concurrent.futures.k_2?): Any {
        // Stores the completer on the delegate exactly once; the check before each store passes
        // only while the field is still null. Tag 14 targets G.d_2.Q and every other tag targets
        // G.n_2.U.
        when (tag) {
            14 -> {
                val futureChain = delegate as G.d_2
                android.support.v4.media.session.b_2.L(futureChain.Q == null, "The result can only set once!")
                futureChain.Q = k
                return "FutureChain[$futureChain]"
            }
            else -> {
                val listFuture = delegate as G.n_2
                android.support.v4.media.session.b_2.L(
                    listFuture.U == null,
                    "The result can only set once!"
                )
                listFuture.U = k
                return "ListFuture[$this]"
            }
        }
    }

    private fun discardError(t: Throwable?) {
    }

    override fun onSuccess(o: Any?) {
        // Tags other than 0 and 24 ignore success.
        when (tag) {
            0 -> (delegate as L.g_2).run()
            24 -> {
                e_2.B("Recorder", "Encodings end successfully.")
                val recorder = delegate as R.B_2
                recorder.i(recorder.Q)
            }

            else -> {
            }
        }
    }

    fun requestPermission(): b1_2 {
        val status = f2.h_2.a()
        return if (status.b() == 1) {
            E1.l_2(true)
        } else {
            // When status.b() is not 1, the returned state starts unset and is filled later by the
            // E1.h_2 callback registered on status.
            val state = C0.d_2.M(false, C0.Z_2.U)
            status.g(E1.h_2(state, this))
            state
        }
    }

    override fun t(th: Throwable?) {
        when (tag) {
            0 -> {}
            24 -> {
                val recorder = delegate as R.B_2
                android.support.v4.media.session.b_2.L(recorder.o != null, "In-progress recording shouldn't be null")
                recorder.o!!
                e_2.B("Recorder", "Encodings end with error: $th")
                // Ends the recording with code 8 when recorder.A_3 is null and 6 otherwise.
                recorder.i(if (recorder.A_3 == null) 8 else 6)
            }

            else -> {
                e_2.c0(
                    "VideoEncoderSession",
                    "VideoEncoder configuration failed.",
                    th
                )
                (delegate as L.f_2).v()
            }
        }
    }

    // Walks the occupied slots of the map's metadata groups and drops the scope from each entry.
    fun removeScope(o: Any?) {
        val map = delegate as f0.A_2
        val l = map.a
        // Scans every metadata word except the last. A single-word array gives length2 = -1, so
        // nothing is scanned.
        val length2 = l.size - 2
        if (length2 >= 0) {
            var i = 0
            while (true) {
                var l3 = l[i]
                // Words for which this bit expression equals the constant are skipped whole
                // without examining their eight bytes.
                if ((l3.inv() shl 7 and l3 and -9187201950435737472L) != -9187201950435737472L) {
                    // Is 8 for every word before length2 and 7 for the final one. For example, at
                    // i = length2 the difference is 0, its inversion is -1, and the unsigned shift
                    // gives 1, so count is 7.
                    val count = 8 - ((i - length2).inv() ushr 31)
                    for (i2 in 0 until count) {
                        // Each byte of the word describes one slot; a low byte under 128 marks a
                        // slot to examine, and the shift at the end of the loop moves to the next
                        // byte.
                        if ((l3 and 255L) < 128L) {
                            // Word i covers slots 8i to 8i+7, so i = 2 and i2 = 3 give slot 19.
                            val i3 = (i shl 3) + i2
                            val o2 = map.c[i3]
                            // A set entry loses the scope and is removed only once g() reports
                            // true; a single value is removed only if it is the same object as the
                            // scope.
                            val z = if (o2 is f0.D_2) {
                                o2.j(o)
                                o2.g()
                            } else {
                                o2 === o
                            }
                            if (z) {
                                map.h(i3)
                            }
                        }
                        l3 = l3 shr 8
                    }
                    // A partial count means the final word was just processed.
                    if (count != 8) {
                        break
                    }
                }
                if (i == length2) {
                    break
                }
                i++
            }
        }
    }

    fun removeValue(key: Any?, value: Any?): Boolean {
        val map = delegate as f0.A_2
        val current = map.e(key)
        if (current == null) {
            return false
        }
        // A single value is compared with equals here, while addEntry compares identity; a
        // mismatch leaves the map untouched.
        if (current !is f0.D_2) {
            if (current != value) {
                return false
            }
            map.g(key)
            return true
        } else {
            val removed = current.j(value)
            // Removes the key only when the value was in the set and g() then reports true.
            if (removed && current.g()) {
                map.g(key)
            }
            return removed
        }
    }

    override fun a(): Surface? {
        return (delegate as d_2).a()
    }

    override fun d(): Int {
        return (delegate as d_2).d()
    }

    override fun getHeight(): Int {
        return (delegate as d_2).getHeight()
    }

    override fun getWidth(): Int {
        return (delegate as d_2).getWidth()
    }

    override fun l(): K_2? {
        return toImageProxy((delegate as d_2).l())
    }

    override fun b(): K_2? {
        return toImageProxy((delegate as d_2).b())
    }

    fun onResult(f: B2.f_2?) {
    }

    fun onInput(f: B2.f_2?) {
    }

    override fun close() {
        (delegate as d_2).close()
    }

    override suspend fun collect(collector: H4.e_2) {

        // Tag 18 forwards to another flow; every other tag treats delegate as a suspend block run
        // on the collector.
        if (this.tag == 18) {
            (delegate as H4.x_2).collect(collector)
            return
        }

        // The block runs against a collector bound to the caller's context, released afterwards.
        val safeCollector = I4.s_2(collector, coroutineContext)
        // The finally releases the wrapper even when the block throws or is cancelled.
        try {
            (delegate as suspend H4.e_2.() -> Unit).invoke(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }

    fun getSink(): B2.d_2? {
        return delegate as B2.d_2?
    }

    fun addEntry(key: Any?, value: Any?) {
        val map = delegate as f0.A_2
        val d = map.d(key)
        // A negative index means the key is absent, and its inversion is the slot to fill. For
        // example, d = -5 gives slot 4.
        val absent = d < 0
        val obj = if (absent) null else map.c[d]
        var value2 = value
        // A value identical to the stored one is kept as is, and any other value promotes the
        // entry to an f0.D_2 holding both.
        if (obj != null) {
            if (obj is f0.D_2) {
                obj.a(value)
                value2 = obj
            } else if (obj !== value) {
                val set = f0.D_2()
                set.a(obj)
                set.a(value)
                value2 = set
            } else {
                value2 = obj
            }
        }
        if (absent) {
            val i = d.inv()
            map.b[i] = key
            map.c[i] = value2
        } else {
            map.c[d] = value2
        }

    }

    override fun e(listener: C.c0_2?, executor: Executor?) {
        // The delegate receives a w_2 wrapper built with this object rather than the raw listener.
        val wrapped = w_2(3, this, listener)
        (delegate as d_2).e(wrapped, executor)
    }

    override fun j(context: k4.i_2, index: Int, mode: G4.a_2): H4.d_2 {
        return H4.y.h(this, context, index, mode)
    }

    override fun apply(t: Any?): c4.b_2 {

        return G.j.e((delegate as p.a_2).apply(t))
    }

    fun onAudioSinkError(e: Exception?) {
        u2.k_2.o("MediaCodecAudioRenderer", "Audio sink error", e)
        val eventDispatcher: A2.n_2 = (delegate as A2.G_2).s1
        val handler: Handler? = eventDispatcher.a
        // With no handler, the error is only logged and never dispatched.
        handler?.post(A2.l_2(eventDispatcher, e, 4))
    }

    override fun k(): Int {
        return (delegate as d_2).k()
    }

    override fun f() {
        val owner = delegate as K2.f_2
        // Does nothing until the owner has a surface. The timestamp is taken when the callback
        // fires, not when the posted task runs.
        val surface: Surface? = owner.E1
        if (surface != null) {
            val dispatcher = owner.t1
            val handler = dispatcher.a
            // H1 is set before the posted task runs, because posting only queues the task.
            handler?.post(K2.B_2(dispatcher, surface, SystemClock.elapsedRealtime()))
            owner.H1 = true
        }
    }

    override fun g() {
        val owner = delegate as K2.f_2
        if (owner.E1 != null) {
            owner.J0(0, 1)
        }
    }

    override fun h() {
        (delegate as d_2).h()
    }


    companion object {
        @JvmStatic
        fun toImageProxy(image: K_2?): b0_2? {
            if (image == null) {
                return null
            }
            // The size is copied from the image's own width and height, and the metadata is built
            // from K0_2.b together with image.j().a().
            val bundle = K0_2.b
            return b0_2(
                image,
                Size(image.getWidth(), image.getHeight()),
                H.c_2(
                    P.h_2(null, bundle, image.j().a())
                )
            )
        }
    }
}
