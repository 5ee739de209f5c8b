/*
 * Plain JVM tests of the chats-list helpers, with no Robolectric runner and no backend. They cover
 * how a chat or a new pair becomes an OpenChat, where pairOffsetX places the pairs around the
 * selected one, and how dragPairs moves the offset and the selected index.
 */
package app.chat

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.valrarel.app.core.network.model.ChatDto
import ru.valrarel.app.core.network.model.ChatMessageDto
import ru.valrarel.app.core.network.model.ChatUserDto
import ru.valrarel.app.core.network.model.NewPairDto

/** The rules of the chats list: which chat a row opens, where the pairs sit, how a drag moves them. */
class ChatListRulesTest {
    @Test
    fun aChatOpensAtItsLastMessage() {
        val chat = ChatDto(ChatUserDto("u1", ""), ChatMessageDto(chatId = "c1", batchId = "000002", number = 7))
        // A chat whose user has an empty name opens as "Чат". The last message's chat id, batch
        // and number become the open position.
        assertEquals(OpenChat("c1", "Чат", "u1", "000002", 7), chat.toOpenChat())
        // A blank batch is no read position.
        assertEquals(null, chat.copy(lastMessage = ChatMessageDto(chatId = "c1", batchId = " ")).toOpenChat().lastBatchId)
    }

    @Test
    fun aNewPairOpensWithTheNestedUserFirst() {
        // When the nested user is present, its id and name win over the flat fields.
        assertEquals(OpenChat("c2", "Анна", "u2", null, 0), NewPairDto("c2", ChatUserDto("u2", "Анна"), "x", "Другое").toOpenChat())
        // Without a nested user, the flat id and name are used.
        assertEquals(OpenChat("c3", "Борис", "u3", null, 0), NewPairDto("c3", null, "u3", "Борис").toOpenChat())
        // With neither, the name falls back to "Пара".
        assertEquals("Пара", NewPairDto("c4").toOpenChat().name)
    }

    @Test
    fun theSelectedPairIsBigInTheMiddle() {
        // With pair 2 selected, the steps between the offsets are 100, 100, 148 and 100 dp. So the
        // slot after the selected pair is wider than the others.
        assertEquals(listOf(-69.dp, 31.dp, 131.dp, 279.dp, 379.dp), (0..4).map { pairOffsetX(it, 2) })
    }

    @Test
    fun aDragPastHalfASlotMovesTheSelection() {
        val pairs = ChatsTabState(emptyList(), List(3) { NewPairDto("c$it") }, false, false)
        val offset = mutableStateOf(0f)
        val index = mutableStateOf(0)
        // A density of 1 makes pixels equal dp, so the drag amounts can be read as dp.
        val drag = dragPairs(Density(1f), pairs, offset, index)
        // -40 is less than half a slot, so the selection stays at 0 and the offset holds the drag.
        drag(-40f)
        assertEquals(0, index.value)
        drag(-20f)
        // A further -20 makes -60, which passes half of a 100-unit slot. The index moves to 1 and
        // the offset becomes -60 + 100 = 40.
        assertEquals(1 to 40f, index.value to offset.value)
        // Past the last pair the offset keeps adding up.
        drag(-260f)
        // 40 - 260 = -220, which moves one step to the last pair: -220 + 100 = -120. There is no
        // pair after index 2, so the remaining -120 stays in the offset.
        assertEquals(2 to -120f, index.value to offset.value)
    }
}
