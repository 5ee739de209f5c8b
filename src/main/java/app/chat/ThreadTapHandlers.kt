/*
 * Bundles thread callbacks for back, menu, send and draft text changes, with a fixed-label
 * toString.
 */
package app.chat

internal data class ThreadTapHandlers(
    val onBack: () -> Unit,
    val onMenu: () -> Unit,
    val onSend: () -> Unit,
    val onDraft: (String) -> Unit,
) {
    override fun toString(): String =
        "PlThreadTaps(onBack=$onBack, onMenu=$onMenu, onSend=$onSend, onDraft=$onDraft)"
}
