/*
 * Bundles a back callback and a save callback into one value.
 */
package app.profile2

data class PlQuestionTaps(
    val onBack: () -> Unit,
    val onSave: () -> Unit,
)
