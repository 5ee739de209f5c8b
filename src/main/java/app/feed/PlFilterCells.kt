package app.feed

import androidx.compose.ui.unit.Dp

/**
 * Texts and geometry for the filter cells. City, radius, age and height values are required.
 * Height defaults to shown, without badge or offset.
 */
data class PlFilterCells(
    val city: String,
    val radius: String,
    val radiusFill: Dp,
    val knobX: Dp,
    val radiusSwitch: ToggleState,
    val radiusInset: Dp,
    val age: String,
    val ageFrom: RangeBound,
    val ageTo: RangeBound,
    val ageSwitch: ToggleState,
    val ageInset: Dp,
    val height: String,
    val heightFrom: RangeBound,
    val heightTo: RangeBound,
    /** Show a premium badge on "Height". */
    val heightPremium: Boolean = false,
    /** Vertical offset of "Height", if set. */
    val heightY: Dp? = null,
    /** Show "Height" at all. */
    val showHeight: Boolean = true,
    /** The filters are locked. */
    val locked: Boolean = false,
)
