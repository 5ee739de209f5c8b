/*
 * Lifecycle observer that starts a StatusCollector coroutine in the given scope on each ON_RESUME
 * while disabledAppOnly holds true. Other events, and resumes while the flag is false, do nothing.
 * The observer only stores references; the APIs and state holders are handed unchanged to each new
 * collector, which receives the gating flag too, so the collector and the composition that created
 * the observer share the same values.
 */
package app.payment;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import app.api.DataApi;
import app.api.MediaApi;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ResumeLaunchObserver implements LifecycleEventObserver {

    public final CoroutineScope scope;
    /**
     * Gate for launching, unboxed directly on resume, so it must hold a non-null Boolean by then;
     * it is also passed on to the collector.
     */
    public final MutableState disabledAppOnly;
    public final MediaApi mediaApi;
    public final DataApi dataApi;

    public final MutableState autoConfigPassed;
    public final MutableState bundledBonnections;
    public final MutableState needsUserDataCapture;
    public final MutableState stateMachineData;
    public final MutableState systemGrowthStep;
    public final MutableState wasNotFound;
    public final MutableState isDevicandOfflineOrLocalbridge;


    public ResumeLaunchObserver(CoroutineScope scope,
                                MutableState flag,
                                MediaApi mediaApi,
                                DataApi dataApi,
                                MutableState autoConfigPassed,
                                MutableState bundledBonnections,
                                MutableState needsUserDataCapture,
                                MutableState stateMachineData,
                                MutableState systemGrowthStep,
                                MutableState wasNotFound,
                                MutableState isDevicandOfflineOrLocalbridge) {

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

        // Checking the event first means the flag is read only on ON_RESUME; every qualifying
        // resume starts a fresh coroutine, so two resumes in a row give two running collectors.
        if (event == Lifecycle.Event.ON_RESUME &&
                ((Boolean) disabledAppOnly.getValue()).booleanValue()) {

            // Empty extra context and default start schedule the collector right away on the
            // scope's context, and it is cancelled with that scope; note that disabledAppOnly goes
            // eighth here, after systemGrowthStep, not in field order.
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StatusCollector(
                    mediaApi,
                    dataApi,
                    autoConfigPassed,
                    bundledBonnections,
                    needsUserDataCapture,
                    stateMachineData,
                    systemGrowthStep,
                    disabledAppOnly,
                    wasNotFound,
                    isDevicandOfflineOrLocalbridge
            ));
        }
    }
}
