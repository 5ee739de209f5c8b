/*
 * A no-argument callback whose behaviour is chosen by actionId. For ids 0 and 1 it checks the fine
 * location permission. When the permission is granted it launches a NearbyCheckAction in the
 * scope; otherwise it asks the launcher to request the permission. Any other id starts
 * startVoiceSession in the scope instead, reading a list and an int state out of the slots named
 * for the context and the launcher.
 */
package app.nearby;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.core.content.ContextCompat;

import android.content.Context;

import app.di.AppContainer;

import app.voice.StartVoiceSessionKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import java.util.List;

public final class LocationPermissionAction implements Function0<Unit> {
    /**
     * Ids 0 and 1 behave the same; every other value takes the voice-session branch in invoke.
     */
    public final int actionId;
    public final Object $context;
    public final Object $launcher;
    public final CoroutineScope $scope;
    public final AppContainer $appContainer;
    public final MutableState $state;
    public final MutableState $state2;
    public final MutableState $state3;
    public final MutableState $state4;
    public final MutableState $state5;
    public final MutableState $state6;

    /**
     * For the location branch, invoke later casts $context to Context and $launcher to
     * ActivityResultLauncher, so these two arguments must have those types.
     */
    public LocationPermissionAction(int i, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, CoroutineScope scope, AppContainer appContainer, Context context, ActivityResultLauncher launcher) {
        this.actionId = i;
        this.$context = context;
        this.$launcher = launcher;
        this.$scope = scope;
        this.$appContainer = appContainer;
        this.$state = mutableState;
        this.$state2 = mutableState2;
        this.$state3 = mutableState3;
        this.$state4 = mutableState4;
        this.$state5 = mutableState5;
        this.$state6 = mutableState6;
    }

    // Here the context slot carries the list and the launcher slot carries the extra state.
    public LocationPermissionAction(CoroutineScope scope, AppContainer appContainer, MutableState mutableState, MutableState mutableState2, List list, MutableState mutableState3, MutableState mutableState4, MutableIntState state, MutableState mutableState5, MutableState mutableState6) {
        // Fixed at 2 so invoke takes the voice-session branch, whose casts to List and
        // MutableIntState match what this constructor stores.
        this.actionId = 2;
        this.$scope = scope;
        this.$appContainer = appContainer;
        this.$state = mutableState;
        this.$state2 = mutableState2;
        this.$context = list;
        this.$state3 = mutableState3;
        this.$state4 = mutableState4;
        this.$launcher = state;
        this.$state5 = mutableState5;
        this.$state6 = mutableState6;
    }

    @Override
    public final Unit invoke() {
        // Anything other than 0 or 1 reaches the voice branch, so an object from the first
        // constructor built with, say, id 3 would fail the List cast below.
        if (this.actionId != 0 && this.actionId != 1) {
            // The lambda ignores its own scope argument, and invoke returns before the voice
            // session runs.
            BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> StartVoiceSessionKt.startVoiceSession(this.$appContainer, this.$state, this.$state2, (List) this.$context, this.$state3, this.$state4, (MutableIntState) this.$launcher, this.$state5, this.$state6, continuation));
            return Unit.INSTANCE;
        }
        Context context = (Context) this.$context;
        // checkSelfPermission returns 0 for a granted permission, so only that case starts the
        // nearby check; any other result launches the permission request.
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            NearbyCheckAction check = new NearbyCheckAction(context, this.$appContainer, this.$state, this.$state2, this.$state3, this.$state4, this.$scope, this.$state5, this.$state6);
            // The check runs in its own coroutine in $scope, so invoke returns at once without
            // waiting for its result.
            BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> check.invoke(continuation));
        } else {
            ((ActivityResultLauncher) this.$launcher).launch("android.permission.ACCESS_FINE_LOCATION");
        }
        return Unit.INSTANCE;
    }
}
