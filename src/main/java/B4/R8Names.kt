/*
 * Answers whether text is empty or holds only whitespace characters.
 */
package B4

object l_2 {
    fun U0(text: CharSequence): Boolean = text.isBlank()
}
