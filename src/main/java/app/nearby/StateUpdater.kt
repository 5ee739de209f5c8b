/*
 * Writes to two shared states depending on kind. Kinds 0 to 2 read the arguments as chat id and
 * name, clear the primary state and store an OpenChat in the secondary one. Any other kind stores
 * a Boolean in primary and a String in secondary. A mismatched argument type throws
 * ClassCastException.
 */
package app.nearby

import androidx.compose.runtime.MutableState
import app.chat2.OpenChat as ChatOpenChat

class StateUpdater(
    private val primaryState: MutableState<Any?>,
    private val secondaryState: MutableState<Any?>,
    private val kind: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val (chatId, name) = Pair(p1 as String, p2 as String)
                primaryState.value = null
                // OpenChat here is the package alias of app.chat2.OpenChat, so kinds 0, 1 and 2
                // store the same type.
                secondaryState.value = OpenChat(chatId, name)
            }
            1 -> {
                val (chatId, name) = Pair(p1 as String, p2 as String)
                primaryState.value = null
                secondaryState.value = ChatOpenChat(chatId, name)
            }
            2 -> {
                val (chatId, name) = Pair(p1 as String, p2 as String)
                primaryState.value = null
                secondaryState.value = ChatOpenChat(chatId, name)
            }
            3 -> {
                primaryState.value = p1 as Boolean
                // A null second argument leaves the secondary state unchanged.
                if (p2 != null) secondaryState.value = p2 as String
            }
            else -> {
                primaryState.value = p1 as Boolean
                if (p2 != null) secondaryState.value = p2 as String
            }
        }
    }
}
