/*
 * Looks up Throwable's public addSuppressed(Throwable) method once, when the object is
 * initialized, and exposes it as a static field that is null if no such method is found.
 */
package reflection

import java.lang.reflect.Method

object SuppressedReflect {
    @JvmField
    val addSuppressedMethod: Method?

    init {
        val methods = Throwable::class.java.methods
        addSuppressedMethod = methods.firstOrNull { method ->
            method.name == "addSuppressed" && method.parameterTypes.singleOrNull() == Throwable::class.java
        }
        // The result of this lookup is not used.
        methods.firstOrNull { method -> method.name == "getSuppressed" }
    }
}
