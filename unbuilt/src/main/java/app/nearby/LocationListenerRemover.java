package app.nearby;

import android.location.LocationManager;
import android.os.Handler;

import F3.q_2;

import app.input.c_2;

import number.F_2;

public final class LocationListenerRemover implements t4.c_2 {
    public final Handler handler;
    public final q_2 callback;
    public final LocationManager locationManager;
    public final NearbyLocationListener listener;

    public LocationListenerRemover(Handler handler, q_2 callback, LocationManager locationManager, NearbyLocationListener listener) {
        this.handler = handler;
        this.callback = callback;
        this.locationManager = locationManager;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        try {
            this.locationManager.removeUpdates(this.listener);
        } catch (Throwable th2) {
            // A failure from removeUpdates goes to c_2.y and is not rethrown, so the handler
            // callback is still removed.
            c_2.y(th2);
        }
        this.handler.removeCallbacks(this.callback);
        return F_2.a;
    }
}
