/*
 * Holds one community filter entry with its joined and selected flags.
 */
package app.feed

data class CommunityFilterItem(val itemId: String, val name: String, val joined: Boolean, val selected: Boolean)
