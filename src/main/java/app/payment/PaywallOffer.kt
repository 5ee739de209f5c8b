package app.payment

/** One tariff offer card. */
data class PaywallOffer(
    val name: String,
    val price: String,
    val perMonth: String,
    val oldPrice: String?,
    val badge: String?,
)
