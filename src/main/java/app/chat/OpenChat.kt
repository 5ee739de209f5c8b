/*
 * Immutable value holding a chat's ids, display name, and last batch id and number.
 */
package app.chat

data class OpenChat(
    val chatId: String,
    val name: String,
    val peerUserId: String?,
    val lastBatchId: String?,
    val lastNumber: Int,
)
