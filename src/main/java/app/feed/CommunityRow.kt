/*
 * Holds one community row's display data, on flag, id and optional logo URL.
 */
package app.feed

import androidx.compose.ui.unit.Dp

data class PlCommunityRow(val logo: Int = 0, val name: String, val nameHeight: Dp, val on: Boolean, val height: Dp, val id: String, val logoUrl: String? = null)
