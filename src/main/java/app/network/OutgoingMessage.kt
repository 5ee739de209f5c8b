/*
 * One queued frame: its text payload, an optional frontId passed to keyRemover on expiry, and the
 * enqueue time in ms.
 */
package app.network

data class OutgoingMessage(
    val frontId: String?,
    val payload: String,
    val enqueuedAtMs: Long
) {
    override fun toString(): String =
        "Outgoing(frontId=$frontId, payload=$payload, enqueuedAtMs=$enqueuedAtMs)"
}
