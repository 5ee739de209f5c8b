package app.payment

/**
 * Data class, so periods with equal fields compare equal.
 */
data class Period(val months: Float, val name: String, val every: String)
