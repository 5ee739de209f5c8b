/*
 * The outcome when billing, the product or an offer cannot be reached, with the reason as text.
 */
package app.billing

data class PurchaseUnavailable(val reason: String) : PurchaseResult() {
    override fun toString(): String = "Unavailable(reason=$reason)"
}
