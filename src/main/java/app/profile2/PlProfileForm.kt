/*
 * Groups input fields, an optional check and a button into one form description.
 */
package app.profile2

import androidx.compose.ui.unit.Dp
import app.profile2.PlProfileCheck as ProfileCheck

/**
 * button has no default, so every caller must pass it, even as null.
 */
data class PlProfileForm(
    val y: Dp,
    val h: Dp,
    val fields: List<PlProfileField>,
    val check: ProfileCheck? = null,
    val button: PlProfileFormButton?,
    val onDismiss: (() -> Unit)? = null,
    val pinnedBottom: Boolean = false,
)
