package app.payment;

import C0.h0_2;

import E4.C_2;

import app.data.DataApi;
import app.data.MediaApi;
import app.events.EventViewModel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Starts a StatusCollector on each resume while disabledAppOnly holds true; every other lifecycle
 * event is ignored.
 */
public final class ResumeLaunchObserver implements LifecycleEventObserver {

    public final EventViewModel scope;
    public final h0_2 disabledAppOnly;
    public final MediaApi mediaApi;
    public final DataApi dataApi;

    public final h0_2 autoConfigPassed;
    public final h0_2 bundledBonnections;
    public final h0_2 needsUserDataCapture;
    public final h0_2 stateMachineData;
    public final h0_2 systemGrowthStep;
    public final h0_2 wasNotFound;
    public final h0_2 isDevicandOfflineOrLocalbridge;


    public ResumeLaunchObserver(EventViewModel scope,
                                h0_2 flag,
                                MediaApi mediaApi,
                                DataApi dataApi,
                                h0_2 autoConfigPassed,
                                h0_2 bundledBonnections,
                                h0_2 needsUserDataCapture,
                                h0_2 stateMachineData,
                                h0_2 systemGrowthStep,
                                h0_2 wasNotFound,
                                h0_2 isDevicandOfflineOrLocalbridge) {

        this.scope = scope;
        this.disabledAppOnly = flag;
        this.mediaApi = mediaApi;
        this.dataApi = dataApi;
        this.autoConfigPassed = autoConfigPassed;
        this.bundledBonnections = bundledBonnections;
        this.needsUserDataCapture = needsUserDataCapture;
        this.stateMachineData = stateMachineData;
        this.systemGrowthStep = systemGrowthStep;
        this.wasNotFound = wasNotFound;
        this.isDevicandOfflineOrLocalbridge = isDevicandOfflineOrLocalbridge;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {

        // The flag is read at each event rather than at construction, so a change made before a
        // later resume takes effect.
        if (event == Lifecycle.Event.ON_RESUME &&
                ((Boolean) disabledAppOnly.getValue()).booleanValue()) {

            // Each qualifying resume launches a new collector in scope, and nothing here cancels
            // an earlier one. disabledAppOnly is also handed to the collector, placed after
            // systemGrowthStep rather than in constructor order.
            C_2.t(scope, null, null, new StatusCollector(
                    mediaApi,
                    dataApi,
                    autoConfigPassed,
                    bundledBonnections,
                    needsUserDataCapture,
                    stateMachineData,
                    systemGrowthStep,
                    disabledAppOnly,
                    wasNotFound,
                    isDevicandOfflineOrLocalbridge,
                    null
            ), 3);
        }
    }
}
