/*
 * Holds a chat's id and display name as an immutable value.
 */
package app.chat2

data class OpenChat(
    val chatId: String,
    val name: String,
)
