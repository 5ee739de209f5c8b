package app.di

/** A button of the verification screens that leaves them: calls [onDone]; [kind] tells the buttons apart. */
class CallbackAction(val kind: Int, private val onDone: () -> Unit) : () -> Unit {
    override fun invoke() = onDone()
}
