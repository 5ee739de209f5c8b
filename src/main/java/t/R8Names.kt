/*
 * Joins strings: d(3, "[", "]") gives "[3]"; e concatenates two.
 */
package t

object q_2 {
    fun d(value: Int, prefix: String, suffix: String): String = prefix + value + suffix
    fun e(prefix: String, value: String): String = prefix + value
}
