package app.nearby

/**
 * Data class, so two values are equal only when both chatId and name match.
 */
data class OpenChat(val chatId: String, val name: String)
