package F4

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.feed.MatchingFeedViewModel
import app.feed.PersonItem
import app.feed.ReportUserCoroutine
import kotlinx.coroutines.launch

/**
 * Runs the lambda body chosen by [P]; [Q] and [R] hold its captured values.
 */
class d_2(
    @JvmField val P: Int,
    @JvmField val Q: Any?,
    @JvmField val R: Any?,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (P) {
        3 -> {
            val forward = p1 as Boolean
            val idxState = R as MutableState<Int>
            if (forward) {
                // Example with 3 items: index 2 moves forward to 0. An empty list makes % throw
                // ArithmeticException.
                idxState.value = (idxState.value + 1) % (Q as List<*>).size
            } else {
                val current = idxState.value
                // Size is added before subtracting because Kotlin % keeps the dividend's sign;
                // with 3 items, index 0 goes back to 2.
                idxState.value = ((Q as List<*>).size + current - 1) % (Q as List<*>).size
            }
            Unit
        }
        5 -> {
            val reason = p1 as String
            (R as MutableState<String>).value = reason
            val viewModel = Q as MatchingFeedViewModel
            val item = viewModel.state.value.deck.firstOrNull() as? PersonItem
            if (item != null) {
                // The id is read before updateFeed, and the report launched in viewModelScope uses
                // that id.
                val profileId = item.card.userId
                viewModel.updateFeed(item, false)
                viewModel.viewModelScope.launch(block = ReportUserCoroutine(profileId, viewModel, reason))
            }
            Unit
        }
        // The other kinds stand in the unbuilt copy of this file until their areas build them.
        else -> Unit
    }
}
