package app.feed

/** Callbacks of the feed screen. Only set the ones you need. */
data class PlFeedTaps(
    /** ← on the top bar. */
    val onBack: (() -> Unit)? = null,
    /** Action on the top-bar right button. */
    val onRight: (() -> Unit)? = null,
    /** "⚠" (report) on a card. */
    val onReport: (() -> Unit)? = null,
    /** Note button (✎) on a card. */
    val onNote: (() -> Unit)? = null,
    /** Photo switch on a card. */
    val onPhoto: ((_forward: Boolean) -> Unit)? = null,
    /** Button in the empty-state. */
    val onEmptyAction: (() -> Unit)? = null,
    /** "⚙" in the community search header. */
    val onFilters: (() -> Unit)? = null,
    /** «Undo» in the community result banner. */
    val onUndo: (() -> Unit)? = null,
    /** ❤ and ✕ above community cards. */
    val onLike: (() -> Unit)? = null,
    val onDislike: (() -> Unit)? = null,
    /** I/O of the note input inside the community card. */
    val onNoteValue: ((_value: String) -> Unit)? = null,
    val onNoteSend: (() -> Unit)? = null,
    /** «Got it» in the like-guide. */
    val onGuideDone: (() -> Unit)? = null,
)
