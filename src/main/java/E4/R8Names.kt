/*
 * Gives CoroutineScope a short alias that adds no behaviour.
 */
package E4

import kotlinx.coroutines.CoroutineScope

typealias z_2 = CoroutineScope
