package app.feed

import kotlinx.coroutines.flow.update

suspend fun reportUser(
    viewModel: MatchingFeedViewModel,
    userId: String,
    reason: String,
) {
    try {
        // A blank id skips the request; the report still counts as accepted and is logged
        if (!userId.isBlank()) {
            viewModel.profileApi.sendReport(userId, "user_card", reason)
        }
        viewModel.state.update { s ->
            s.copy(
                reportStatus = "Получили твоё обращение",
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
        // A failed request sets only actionError; reportStatus stays unchanged and no report_user
        // event is logged.
        viewModel.state.update { s ->
            s.copy(
                actionError = "Не отправилось, попробуй ещё раз",
            )
        }
    }
}
