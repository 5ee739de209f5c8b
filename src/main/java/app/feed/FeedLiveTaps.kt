/*
 * Groups the feed screen's callbacks into one immutable value that can be passed around as a
 * single argument.
 */
package app.feed

/**
 * onUndo is the only nullable callback; onNoteValue and onReportReason take one untyped argument,
 * and equality compares the function references.
 */
data class FeedLiveTaps(val onFilters: Function0<Unit>, val onUndo: Function0<Unit>?, val onLike: Function0<Unit>, val onPass: Function0<Unit>, val onNote: Function0<Unit>, val onNoteValue: Function1<Any?, Any?>, val onNoteSend: Function0<Unit>, val onNoteDismiss: Function0<Unit>, val onReport: Function0<Unit>, val onReportReason: Function1<Any?, Any?>, val onReportDismiss: Function0<Unit>, val onRefresh: Function0<Unit>, val onGuideDone: Function0<Unit>, val onNotifyEnable: Function0<Unit>, val onNotifyDismiss: Function0<Unit>)
