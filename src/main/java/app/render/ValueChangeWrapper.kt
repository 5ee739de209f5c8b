package app.render

/** Passes on only the digits of what is typed, at most [maxLength] of them. */
class ValueChangeWrapper(private val onChange: (String) -> Unit, private val maxLength: Int) : (String) -> Unit {
    override fun invoke(value: String) = onChange(value.filter { it.isDigit() }.take(maxLength))
}
