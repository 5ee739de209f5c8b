/*
 * The failure outcome of a purchase attempt, carrying a message for the user; toString labels it
 * Error.
 */
package app.billing

data class PurchaseError(val message: String) : PurchaseResult() {
    override fun toString(): String = "Error(message=$message)"
}
