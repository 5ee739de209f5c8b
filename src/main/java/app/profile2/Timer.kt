/*
 * Dialog event carrying a seconds count and a cancel callback.
 */
package app.profile2

data class Timer internal constructor(val seconds: Int, val onCancel: () -> Unit) : DialogEvent
