package app.feed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class ReportUserCoroutine(
    private val userId: String,
    private val viewModel: MatchingFeedViewModel,
    private val reason: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // A blank id skips the request; the report still counts as accepted and is logged
            if (!userId.isBlank()) {
                viewModel.profileApi.reportPair(userId, "user_card", reason)
            }
            viewModel.state.update { s ->
                s.copy(
                    reportToast = "Получили твоё обращение",
                )
            }
            viewModel.logEvent(
                "report_user",
                mapOf(
                    "user_id" to userId,
                    "reason" to reason,
                    "place" to "user_card",
                ),
            )
        } catch (ex: Exception) {
            // A failed request sets only actionError; reportToast stays unchanged and no report_user
            // event is logged.
            viewModel.state.update { s ->
                s.copy(
                    actionError = "Не отправилось, попробуй ещё раз",
                )
            }
        }
    }
}
