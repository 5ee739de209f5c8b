package app.feed

import app.chat.ActionTask
import app.focus.ScreenActionHandler
import ru.valrarel.app.core.network.model.UserMatchInfoDto

/**
 * Bundles a match's data and the nullable myPhotoUrl with open-chat and dismiss handlers.
 */
data class MatchUiHost(val match: UserMatchInfoDto, val myPhotoUrl: String?, val onOpenChat: ActionTask, val onDismiss: ScreenActionHandler)
