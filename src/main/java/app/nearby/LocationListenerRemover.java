/*
 * A completion callback taking a Throwable that tears down location tracking. It unregisters the
 * listener from the LocationManager and then removes the pending callback from the handler,
 * whatever throwable it receives, including null.
 */
package app.nearby;

import android.location.LocationManager;
import android.os.Handler;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LocationListenerRemover implements Function1<Throwable, Unit> {
    public final Handler handler;
    public final Runnable callback;
    public final LocationManager locationManager;
    public final NearbyLocationListener listener;

    public LocationListenerRemover(Handler handler, Runnable callback, LocationManager locationManager, NearbyLocationListener listener) {
        this.handler = handler;
        this.callback = callback;
        this.locationManager = locationManager;
        this.listener = listener;
    }

    @Override
    public final Unit invoke(Throwable th) {
        // A failure in removeUpdates is caught, so removeCallbacks below still runs.
        try {
            this.locationManager.removeUpdates(this.listener);
        } catch (Throwable th2) {
            // The wrapped failure is discarded and nothing is reported or rethrown.
            ResultKt.createFailure(th2);
        }
        this.handler.removeCallbacks(this.callback);
        return Unit.INSTANCE;
    }
}
