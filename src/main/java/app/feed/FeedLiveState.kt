/*
 * Immutable bundle of feed screen values; as a data class, changes are made by copying the whole
 * value.
 */
package app.feed

data class FeedLiveState(val loading: Boolean, val empty: EmptyFeedReason?, val notePeer: String?, val noteValue: String, val noteSending: Boolean, val report: Boolean, val reportSending: String?, val snack: String?, val snackNegative: Boolean, val guide: TrainingHint?, val notifyPeer: String?)
