package C0

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs [content] in [this] composer, the way compiled code calls a composable with an explicit
 * composer: a composable lambda is, at run time, a function of the composer and the changed flags.
 */
@Suppress("UNCHECKED_CAST")
fun Composer.call(changed: Int = 0, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit)(this, changed)
}
