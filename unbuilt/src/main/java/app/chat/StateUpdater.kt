/*
 * Writes an incoming value into one MutableState, with the kind fixed at construction choosing the
 * cast and any conversion first. Most kinds store the value as is or cut a string to a length cap.
 * Two kinds build an OpenChat, and one reads a permission map. A value of the wrong type makes the
 * cast throw.
 */
package app.chat

import I1.j
import T0.s_2
import android.Manifest
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import app.chat2.LikeItem
import app.feed.MatchUiHost
import ru.valrarel.app.core.network.model.ChatDto
import ru.valrarel.app.core.network.model.LikeDetailsDto
import ru.valrarel.app.core.network.model.NewPairDto
import ru.valrarel.app.core.network.model.SuperLikeDetailsDto

// Shared state setter; kind selects how the incoming value is stored.
class StateUpdater(
    private val target: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> target.value = (value as ChatDto)
            1 -> {
                val chat = value as ChatDto
                val latest = chat.lastMessage
                // With no last message the chat opens with number 0, an empty chatId and a null
                // batchId. A blank first name falls back to a default title, and a blank batch id
                // is stored as null.
                target.value = OpenChat(
                    number = latest?.number ?: 0,
                    chatId = latest?.chatId.orEmpty(),
                    name = chat.user.firstName.ifBlank { "Чат" },
                    userId = chat.user.userId,
                    batchId = latest?.batchId?.takeIf { it.isNotBlank() },
                )
            }
            2 -> {
                val pair = value as NewPairDto
                // A new pair has no messages, so number is 0 and batchId is null. Name and userId
                // prefer the nested user and fall back to the pair's own fields.
                target.value = OpenChat(
                    number = 0,
                    chatId = pair.chatId.orEmpty(),
                    name = pair.user?.firstName ?: pair.firstName ?: "Пара",
                    userId = pair.user?.userId ?: pair.userId.orEmpty(),
                    batchId = null,
                )
            }
            3 -> target.value = (value as String).take(500)
            4 -> target.value = (value as Dp)
            5 -> target.value = (value as Dp)
            6 -> target.value = (value as s_2).a()
            7 -> target.value = (value as MatchUiHost)
            // Kinds 8 and 9 act only on a true input, setting true and false respectively; a false
            // input leaves the state unchanged.
            8 -> if (value as Boolean) target.value = true
            9 -> if (value as Boolean) target.value = false
            // Upper 32 bits of the packed value.
            10 -> target.value = ((value as j).a shr 32).toInt()
            11 -> {
                val result = value as Map<*, *>
                // Anything but Boolean true under the camera key, including a missing key, stores
                // false.
                target.value = result[Manifest.permission.CAMERA] == true
            }
            12 -> target.value = value as Int
            13 -> target.value = (value as String)
            14 -> target.value = (value as String).take(256)
            15 -> target.value = (value as String)
            16 -> target.value = (value as String).take(256)
            17 -> target.value = (value as Boolean)
            18 -> target.value = LikeItem((value as LikeDetailsDto))
            19 -> target.value = (value as SuperLikeDetailsDto?) != null
            else -> target.value = (value as String).take(4_000)
        }
    }
}
