/*
 * A function object that takes no arguments and returns null on every call.
 */
package app.viewmodel

object NullFunction : () -> Any? {
    override fun invoke(): Any? = null
}
