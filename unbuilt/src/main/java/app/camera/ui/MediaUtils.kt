/*
 * Gathers unrelated static helpers: building a text object from a string and style, searching a
 * node chain for a matching node, checking and walking WAV chunk headers, turning a KClass into a
 * Java class, and classifying code points as punctuation. The helpers share no state, and none of
 * them reads the three public nullable fields at the top. The two node searches run the same walk
 * but accept different matches and handle a miss differently. isWavStream and findWavChunk both
 * read chunk headers through H3.q_2.b into a scratch buffer.
 */
package app.camera.ui

import B1.o_2
import O0.n_2
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.FileProvider
import app.actions.ClearCaptureAction
import app.chat.MultiActionTask
import app.di.AppContainer
import app.di.CallbackAction
import app.invites.PhotoPickerActions
import app.media.DeferredProvider
import app.profile2.ScreenStateReset
import app.theme.ColorTokens
import app.render.ButtonState
import app.widgets.MediaType
import app.collections.t_2
import java.io.File
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import n1.B_2
import n1.E_2
import n1.m0_2
import r2.D_2
import u1.m_2
import w1.K_2

object MediaUtils {
    /**
     * Public mutable slot that starts null and is not read anywhere in this object.
     */
    @JvmField
    var scaleCache: V0.g_2? = null

    @JvmField
    var bitmapPool: V0.c_2? = null

    @JvmField
    var renderCache: X0.b_2? = null

    /**
     * Builds an E1.d_2 from text, style, spans, fontResolver and density, with t_2.P always passed
     * as the fourth argument, then wraps it in w1.a_2 with maxLines, false and constraints.
     * Because maxLines comes after the defaulted spans, a caller who keeps the default must pass
     * maxLines by name.
     */
    @JvmStatic
    fun newImagePainter(
        text: String,
        style: K_2,
        constraints: Long,
        density: I1.b_2,
        fontResolver: o_2,
        spans: t_2 = t_2.P,
        maxLines: Int,
    ): w1.a_2 {
        val should = E1.d_2(text, style, spans, t_2.P, fontResolver, density)
        return w1.a_2(should, maxLines, false, constraints)
    }

    /**
     * Returns an m_2 for the first m0_2 reached among bit-8 nodes and their bit-8 delegates.
     * Precondition: such a node must exist and o() must be non-null, otherwise a !! throws
     * NullPointerException.
     */
    @JvmStatic
    fun E_2.findSemanticsNode(inclusive: Boolean): m_2 {
        val nodes = l0
        var found: n_2? = null
        // Walks the node chain and the delegates of each node for the first node whose kind set has bit 8.
        if ((nodes.f.`getAggregateChildKindSet$ui_release`() and 8) != 0) {
            var head: n_2? = nodes.f
            search@ while (head != null) {
                if ((head.`getKindSet$ui_release`() and 8) != 0) {
                    var current: n_2? = head
                    var stack: E0.d_2<n_2>? = null
                    while (current != null) {
                        if (current is m0_2) {
                            found = current
                            break@search
                        }
                        // If exactly one delegate carries bit 8, current becomes that delegate and
                        // the loop continues without the stack. Example: with delegates A, B and C
                        // where A and C carry bit 8, current becomes A at count 1; at C the count
                        // is 2, so A and then C go onto a 16-slot stack and current is cleared.
                        if ((current.`getKindSet$ui_release`() and 8) != 0 && current is n1.n_2) {
                            var delegate: n_2? = current.Q
                            var count = 0
                            while (delegate != null) {
                                if ((delegate.`getKindSet$ui_release`() and 8) != 0) {
                                    count++
                                    if (count == 1) {
                                        current = delegate
                                    } else {
                                        if (stack == null) {
                                            stack = E0.d_2(arrayOfNulls<n_2>(16))
                                        }
                                        if (current != null) {
                                            stack.b(current)
                                            current = null
                                        }
                                        stack.b(delegate)
                                    }
                                }
                                delegate = delegate.`getChild$ui_release`()
                            }
                            if (count == 1) {
                                continue
                            }
                        }
                        // When there are zero or several matching delegates, or current is not a
                        // delegating node, the next node comes from n1.f_2.f(stack), even while
                        // stack is still null.
                        current = n1.f_2.f(stack)
                    }
                }
                // Stops once no node from head onward has bit 8 in its aggregate set, which skips
                // the rest of the chain.
                if ((head.`getAggregateChildKindSet$ui_release`() and 8) == 0) {
                    break
                }
                head = head.`getChild$ui_release`()
            }
        }
        val node = found!!.node
        return m_2(node, inclusive, this, o()!!)
    }

    /**
     * Returns null on a miss instead of throwing. An m0_2 whose c0() is false is passed over
     * without scanning its delegates, because the delegate branch sits in an else-if.
     */
    @JvmStatic
    fun E_2.findFocusableNode(): m0_2? {
        val nodes = l0
        var found: n_2? = null
        // Same walk as findSemanticsNode, but only a node whose c0() is true is taken.
        if ((nodes.f.`getAggregateChildKindSet$ui_release`() and 8) != 0) {
            var head: n_2? = nodes.f
            search@ while (head != null) {
                if ((head.`getKindSet$ui_release`() and 8) != 0) {
                    var current: n_2? = head
                    var stack: E0.d_2<n_2>? = null
                    while (current != null) {
                        if (current is m0_2) {
                            if (current.c0()) {
                                found = current
                                break@search
                            }
                        } else if ((current.`getKindSet$ui_release`() and 8) != 0 && current is n1.n_2) {
                            var delegate: n_2? = current.Q
                            var count = 0
                            while (delegate != null) {
                                if ((delegate.`getKindSet$ui_release`() and 8) != 0) {
                                    count++
                                    if (count == 1) {
                                        current = delegate
                                    } else {
                                        if (stack == null) {
                                            stack = E0.d_2(arrayOfNulls<n_2>(16))
                                        }
                                        if (current != null) {
                                            stack.b(current)
                                            current = null
                                        }
                                        stack.b(delegate)
                                    }
                                }
                                delegate = delegate.`getChild$ui_release`()
                            }
                            if (count == 1) {
                                continue
                            }
                        }
                        current = n1.f_2.f(stack)
                    }
                }
                if ((head.`getAggregateChildKindSet$ui_release`() and 8) == 0) {
                    break
                }
                head = head.`getChild$ui_release`()
            }
        }
        return found as m0_2?
    }

    @JvmStatic
    fun M2.k_2.isWavStream(): Boolean {
        val initialChunk = u2.n_2(8)
        val chunkHeader = H3.q_2.b(this, initialChunk)
        // "RIFF" or "RF64" chunk id
        if (chunkHeader.a != 1380533830 && chunkHeader.a != 1380333108) {
            return false
        }
        this.i(initialChunk.a, 0, 4, false)
        initialChunk.G(0)
        val fileType = initialChunk.h()
        // "WAVE" form type
        if (fileType != 1463899717) {
            // A wrong chunk id returns false without logging, while a wrong form type is logged
            // under WavHeaderReader first.
            u2.k_2.n("WavHeaderReader", "Unsupported form type: $fileType")
            return false
        }
        return true
    }

    /**
     * The receiver must be a ClassBasedDeclarationContainer, as KClass values from ::class are on
     * the JVM, or the cast throws ClassCastException. Primitives keep their primitive class, so
     * Int::class gives int.
     */
    @JvmStatic
    fun <T : Any> KClass<T>.toJavaClass(): Class<T> =
        (this as ClassBasedDeclarationContainer).jClass as Class<T>

    /**
     * Primitive classes are matched by name and swapped for their boxed java.lang classes. For
     * example, Int::class gives java.lang.Integer, and String::class comes back unchanged.
     */
    @JvmStatic
    fun <T : Any> KClass<T>.toWrapperClass(): Class<T> {
        val javaClass = (this as ClassBasedDeclarationContainer).jClass
        if (!javaClass.isPrimitive) {
            return javaClass as Class<T>
        }
        return when (javaClass.name) {
            "double" -> java.lang.Double::class.java
            "int" -> java.lang.Integer::class.java
            "byte" -> java.lang.Byte::class.java
            "char" -> java.lang.Character::class.java
            "long" -> java.lang.Long::class.java
            "void" -> java.lang.Void::class.java
            "boolean" -> java.lang.Boolean::class.java
            "float" -> java.lang.Float::class.java
            "short" -> java.lang.Short::class.java
            else -> javaClass
        } as Class<T>
    }

    /**
     * Takes a code point, so supplementary characters are classified too. For example, '-' is dash
     * punctuation and gives true, while '+' is a math symbol and gives false.
     */
    @JvmStatic
    fun Int.isPunctuation(): Boolean {
        val charType = Character.getType(this)

        return charType == 23 ||  // CONNECTOR_PUNCTUATION
                charType == 20 ||  // DASH_PUNCTUATION
                charType == 22 ||  // END_PUNCTUATION
                charType == 30 ||  // FINAL_QUOTE_PUNCTUATION
                charType == 29 ||  // INITIAL_QUOTE_PUNCTUATION
                charType == 24 ||  // OTHER_PUNCTUATION
                charType == 21 // START_PUNCTUATION
    }

    /**
     * Reads one header after another until the id equals expectedId, and reuses the same scratch
     * buffer for every read. Each other chunk is logged as unknown and skipped by 8 bytes plus its
     * size.
     */
    @JvmStatic
    @Throws(D_2::class)
    fun findWavChunk(
        expectedId: Int,
        input: M2.k_2,
        scratch: u2.n_2,
    ): H3.q_2 {
        var chunkHeader: H3.q_2 = H3.q_2.b(input, scratch)
        var chunkId: Int

        while (true) {
            chunkId = chunkHeader.a
            if (chunkId == expectedId) {
                return chunkHeader
            }
            B_2.f(chunkId, "Ignoring unknown WAV chunk: ", "WavHeaderReader")
            val chunkSize = chunkHeader.b
            var bytesToSkip = 8L + chunkSize

            // Odd-sized chunks are padded with a byte so they align to 2 bytes.
            if ((chunkSize % 2L) != 0L) {
                // Example: a size of 5 gives 8 + 5 + 1 = 14, and a size of 6 also gives 14.
                bytesToSkip = 9L + chunkSize
            }

            // The skip goes to input.g as an Int, so a larger value ends the loop and throws D_2
            // naming the chunk id.
            if (bytesToSkip > Int.MAX_VALUE) {
                break
            }

            input.g(bytesToSkip.toInt())
            chunkHeader = H3.q_2.b(input, scratch)
        }

        throw D_2.b("Chunk is too large (~2GB+) to skip; id: $chunkId")
    }
}
