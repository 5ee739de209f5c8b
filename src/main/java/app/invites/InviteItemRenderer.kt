package app.invites

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.animation.DateFormatter
import androidx.compose.foundation.lazy.LazyItemScope as CardItem
import app.events.screen.CardComposables
import ru.valrarel.app.core.network.api.CompanyInviteItemDto

class InviteItemRenderer(
    private val data: List<CompanyInviteItemDto>,
    private val onClickHandler: (CompanyInviteItemDto) -> Unit,
    private val type: Int
) {
    @Composable
    fun render(item: CardItem, index: Int) {
        if (type == 0) {
            val dto = data[index]
            val topLine = dto.event?.title ?: "Событие"
            val line1 = buildString {
                dto.fromName?.let { append("от $it") }
                dto.message?.takeIf { it.isNotBlank() }?.let {
                    if (isNotEmpty()) append(" · ")
                    append(it)
                }
                if (isEmpty()) append("Приглашение в компанию")
            }
            val line2 = dto.createdAt?.let { DateFormatter.formatDateTime(it) }
            val badge = dto.event?.badge
            val status = when (dto.myResponse) {
                "accepted" -> "Принято"
                "declined" -> "Отклонено"
                else -> "Ответить"
            }
            CardComposables.ActionItem(
                title = topLine,
                description = line1,
                timeLabel = line2,
                badge = badge,
                status = status,
                onAction = remember(onClickHandler, dto) { InviteItemCallback(0, onClickHandler, dto) }
            )
        } else {
            val dto = data[index]
            val accepted = dto.acceptedCount ?: 0
            val to = dto.invitedCount ?: 0
            val eventName = dto.event?.title ?: "Событие"
            val line1 = "Приглашено: $to · приняли: $accepted"
            val line2 = dto.createdAt?.let { DateFormatter.formatDateTime(it) }
            val badge = dto.event?.badge
            val status = if (accepted > 0) "Есть ответы" else "Отправлено"
            CardComposables.ActionItem(
                title = eventName,
                description = line1,
                timeLabel = line2,
                badge = badge,
                status = status,
                onAction = remember(onClickHandler, dto) { InviteItemCallback(1, onClickHandler, dto) }
            )
        }
    }
}
