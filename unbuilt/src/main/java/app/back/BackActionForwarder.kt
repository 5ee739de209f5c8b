/*
 * Turns a plain no-argument callback into a dispatcher action chosen by kind: 0 presses, 1
 * cancels, other values press.
 */
package app.back

class BackActionForwarder(
    val owner: BackPressedDispatcher,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // pressed
            0 -> owner.onBackPressed()

            // cancelled
            1 -> owner.cancelCurrent()

            else -> owner.onBackPressed()
        }
    }
}
