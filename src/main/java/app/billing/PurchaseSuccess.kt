/*
 * The successful purchase outcome: the bought product ids, the purchase token, and an order id
 * that is null when the purchase had none.
 */
package app.billing

data class PurchaseSuccess(val productIds: ArrayList<String>, val purchaseToken: String, val orderId: String?) : PurchaseResult() {
    override fun toString(): String =
        "Success(productIds=$productIds, purchaseToken=$purchaseToken, orderId=$orderId)"
}
