/*
 * Groups the paywall tap callbacks; each one may be null.
 */
package app.payment

data class PaywallTaps(
    val onClose: (() -> Unit)?,
    val onOffer: ((Int) -> Unit)?,
    val onBuy: (() -> Unit)?,
    val onEmptyAction: (() -> Unit)?,
)
