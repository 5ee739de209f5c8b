/*
 * Acts as a (String) -> Unit that passes each string to callbacks.onValue along with its fixed
 * slot.
 */
package app.profile2

private class ValueForwarder(
    private val callbacks: EditFieldTaps,
    private val slot: Int,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(v: String) {
        when (kind) {
            0 -> callbacks.onValue(slot, v)
            else -> callbacks.onValue(slot, v)
        }
    }
}
