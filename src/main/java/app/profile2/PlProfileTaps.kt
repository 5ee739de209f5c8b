/*
 * Groups optional tap handlers, where a null entry means no handler; only onCell receives an
 * argument, which may be of any type.
 */
package app.profile2

import callback.Action

data class PlProfileTaps(
    val onSettings: Action?,
    val onEdit: Action?,
    val onPhoto: Action?,
    val onVisibility: Action?,
    val onVerify: Action?,
    val onPremium: Action?,
    val onEmail: Action?,
    val onCell: ((Any?) -> Unit)?,
    val onButton: Action?,
    val onBottomButton: Action?,
)
