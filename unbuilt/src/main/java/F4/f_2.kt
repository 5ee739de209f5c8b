@file:JvmName("f_2")

package F4

import android.os.Handler
import android.os.Looper
import android.view.Choreographer

// The main-thread handler is built once while the class loads and then dropped; a failure is ignored.
@JvmField
val a: Int = run {
    // runCatching absorbs any failure, so initialization always yields 0.
    runCatching { e_2(a(Looper.getMainLooper())) }.getOrNull()
    0
}

@Volatile
private var choreographer: Choreographer? = null

fun a(looper: Looper): Handler {
    return try {
        val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
        method.invoke(null, looper) as Handler
    } catch (t: Throwable) {
        // Rethrows unchanged; the initializer above absorbs it.
        throw t
    }
}
