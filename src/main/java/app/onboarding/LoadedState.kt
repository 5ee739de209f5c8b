/*
 * Success state of a city lookup, carrying the rows to show.
 */
package app.onboarding

import app.render.PlCityRow as CityRow

data class Loaded(
    val rows: List<CityRow>
) : AsyncState
