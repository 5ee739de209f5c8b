/*
 * Holds a period as a Float unit count with two labels.
 */
package app.payment

data class Period(val units: Float, val label: String, val perUnit: String)
