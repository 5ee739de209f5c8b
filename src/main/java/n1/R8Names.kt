/*
 * Exposes drawContent and integer-plus-suffix text for draw and label code.
 */
package n1

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

typealias G_2 = ContentDrawScope

/** drawContent. */
fun ContentDrawScope.c() = drawContent()

object B_2 {
    // For example, 5 and "%" give "5%".
    fun c(value: Int, suffix: String): String = value.toString() + suffix
}
