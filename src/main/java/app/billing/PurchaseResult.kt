package app.billing

/**
 * The outcome of a Play purchase. The cases are the top-level classes beside this file; callers
 * read them as PurchaseResult.Success, .Cancelled, .Unavailable and .Error.
 */
sealed class PurchaseResult {
    typealias Success = PurchaseSuccess
    typealias Cancelled = PurchaseCancelled
    typealias Unavailable = PurchaseUnavailable
    typealias Error = PurchaseError
}

/** The user closed the Play purchase sheet. */
object PurchaseCancelled : PurchaseResult() {
    override fun toString(): String = "Cancelled"
}
