package app.chat2

/** Callbacks for the user actions of the likes screen. */
data class PlLikesTaps(
    val onLike: (Like) -> Action,
    val onNote: (NoteItem) -> Action,
    val onPremium: Action,
    val onRefresh: Action,
)
