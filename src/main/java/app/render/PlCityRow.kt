/*
 * Holds a city with an optional region, its CityType, and an alpha that defaults to 1.
 */
package app.render

data class PlCityRow(
    val city: String,
    val region: String? = null,
    val type: CityType,
    val alpha: Float = 1f,
)
