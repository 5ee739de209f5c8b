package t

object q_2 {
    fun d(value: Int, prefix: String, suffix: String): String = prefix + value + suffix
}
