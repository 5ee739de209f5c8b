/*
 * Dialog event holding a callback invoked with the picked value.
 */
package app.profile2

data class Reason internal constructor(val onPick: (Any?) -> Unit) : DialogEvent
