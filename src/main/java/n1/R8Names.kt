package n1

object B_2 {
    fun c(value: Int, suffix: String): String = value.toString() + suffix
}
