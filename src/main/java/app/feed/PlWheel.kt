/*
 * Wraps a nullable list of unknown element type; null and an empty list compare unequal.
 */
package app.feed

data class PlWheel(val values: List<*>?)
