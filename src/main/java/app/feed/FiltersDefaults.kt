package app.feed

/** The labels under a range slider's knob: the previous, current and next value. */
data class RangeBound(val labels: List<String>?)

/** Sizes of the search filters screen, in dp. */
object FiltersDefaults {
    /** The filter cells down to the bottom bar, above the community rows. */
    const val baseHeight: Float = 738f
}
