package app.actions

/**
 * Where a deep link leads: [destinationId] is the main tab (0 likes, 1 feed, 2 chats, 3 profile
 * and events), with the event, invite or chat it names.
 */
data class Action(
    val destinationId: Int,
    val eventId: String? = null,
    val invited: Boolean = false,
    val acceptInvite: Boolean = false,
    val chatId: String? = null,
)
