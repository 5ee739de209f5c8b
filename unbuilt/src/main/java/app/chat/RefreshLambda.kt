package app.chat

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** When [initializer] is set and [enabled] is still false, moves [isLiked] to position 0; then stores [initializer] in [enabled]. */
class RefreshLambda(
    val initializer: Boolean,
    val isLiked: o0.w_2,
    val enabled: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (initializer) {
            complaintReasons
            if (!enabled.value) {
                o0.w_2.j(isLiked, 0)
            }
        }
        complaintReasons
        // Stored last, so the check above sees the previous value. The call with 0 runs only when
        // initializer turns true after being false.
        enabled.value = initializer
    }
}
