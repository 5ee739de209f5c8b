/*
 * Suspends until awaitLocation yields a location, or null, from the given LocationManager.
 */
package app.nearby

import android.location.Location
import android.location.LocationManager
import app.delegate.awaitLocation

internal class LastLocationFetcher(
    private val locationManager: LocationManager?,
) {
    suspend operator fun invoke(): Location? = locationManager!!.awaitLocation()
}
