package app.chat

import androidx.compose.ui.unit.Dp

/** The partner line under the name in the thread's bar: age, online state or last seen, badges. */
data class ChatHeader(
    val age: String?,
    val online: Boolean,
    val lastSeen: String?,
    val verified: Boolean,
    val premium: Boolean,
)

/**
 * One message of the thread: its text, whose it is, what became of it ([status]: sending, sent,
 * read; null for the partner's), the message it answers, and the long press that replies to it.
 */
data class ChatMessage(
    val id: String,
    val text: String,
    val mine: Boolean,
    val status: String?,
    val replyName: String?,
    val replyText: String?,
    val onReply: () -> Unit,
)

/** A grey bubble of [width] while the history loads, on the right when [mine]. */
data class ChatLoader(val mine: Boolean, val width: Dp)

/** The input bar: the draft and its changes, the send button, and dropping the reply being written. */
data class ChatInput(
    val text: String,
    val onChange: (String) -> Unit,
    val onSend: () -> Unit,
    val onCancelReply: (() -> Unit)?,
)

/** One entry of the thread's menu. */
data class ChatMenuItem(val label: String, val onClick: () -> Unit)

/** A notice over the thread (the complaint went out, an error). */
data class MessageSnackbar(val text: String)

/** A highlighted spot of the thread; no screen sets one yet. */
class TargetHighlight

/** An entry above the thread's messages; no screen sets one yet. */
class TopItem
