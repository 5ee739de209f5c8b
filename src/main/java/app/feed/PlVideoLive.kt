/*
 * Bundles video open, muted and playing flags with four nullable callbacks.
 */
package app.feed

data class PlVideoLive(val open: Boolean, val muted: Boolean, val playing: Boolean, val onOpen: Function0<Unit>?, val onClose: Function0<Unit>?, val onSound: Function0<Unit>?, val onToggle: Function0<Unit>?)
