/*
 * Holds one chip as an Int icon value and its text.
 */
package app.payment

data class PaywallChip(val icon: Int, val text: String)
