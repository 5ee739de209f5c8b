package o0

import androidx.compose.foundation.lazy.LazyListState

// The R8 names of compose-foundation's lazy list that the chat thread uses.
typealias w_2 = LazyListState

/** Moves the list so that item [index] is first in view. */
suspend fun LazyListState.f(index: Int) = scrollToItem(index)
