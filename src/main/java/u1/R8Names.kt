/*
 * Sets a semantics node's content description, which accessibility services read; t_2 names the
 * receiver type.
 */
package u1

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

typealias t_2 = SemanticsPropertyReceiver

object r_2 {
    /** The node's content description. */
    fun d(text: String, receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = text
    }
}
