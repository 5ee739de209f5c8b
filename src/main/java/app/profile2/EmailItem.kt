/*
 * Holds an email value and a marketing flag with callbacks to edit, toggle, save and dismiss them,
 * and serves as the aliased DialogEvent type.
 */
package app.profile2

import app.profile2.DialogEvent as ProfileCell

internal data class EmailItem(
    val value: String,
    val marketing: Boolean,
    val onValue: (String) -> Unit,
    val onMarketing: () -> Unit,
    val onSave: () -> Unit,
    val onDismiss: () -> Unit,
) : ProfileCell {
    override fun toString(): String =
        "Email(value=$value, marketing=$marketing, onValue=$onValue, onMarketing=$onMarketing, onSave=$onSave, onDismiss=$onDismiss)"
}
