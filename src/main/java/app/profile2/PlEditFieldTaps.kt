/*
 * Bundles three callbacks for editing a field: per-field value change, save and back.
 */
package app.profile2

internal data class PlEditFieldTaps(
    val onValue: (ProfileField, String) -> Unit,
    val onSave: () -> Unit,
    val onBack: () -> Unit,
)
