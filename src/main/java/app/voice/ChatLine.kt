/*
 * One chat message, flagged as coming from the assistant or from the user.
 */
package app.voice

data class ChatLine(val fromAssistant: Boolean, val text: String)
