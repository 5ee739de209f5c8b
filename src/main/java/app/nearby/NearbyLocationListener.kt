package app.nearby

import android.location.Location
import android.location.LocationListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** Hands the first location fix to the waiting [continuation] (awaitLocation). */
class NearbyLocationListener(private val continuation: CancellableContinuation<Location?>) : LocationListener {
    override fun onLocationChanged(location: Location) {
        if (continuation.isActive) continuation.resume(location)
    }
}
