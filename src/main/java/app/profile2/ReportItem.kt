/*
 * Holds report text and an email value with callbacks to edit each, send and dismiss, as the
 * aliased DialogEvent type.
 */
package app.profile2

import app.profile2.DialogEvent as ProfileCell

internal data class ReportItem(
    val text: String,
    val email: String,
    val onText: (String) -> Unit,
    val onEmail: (String) -> Unit,
    val onSend: () -> Unit,
    val onDismiss: () -> Unit,
) : ProfileCell {
    override fun toString(): String =
        "Report(text=$text, email=$email, onText=$onText, onEmail=$onEmail, onSend=$onSend, onDismiss=$onDismiss)"
}
