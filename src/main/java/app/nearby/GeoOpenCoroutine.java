/*
 * A two-argument suspend lambda that logs a "geo_open" event with no properties and then starts a
 * load through AppUtilsKt.launchLoad. It passes launchLoad the captured scope, container and three
 * states. create copies the captured values into a new instance bound to the given continuation.
 * invoke builds that instance and runs its body, and invokeSuspend does the work without
 * suspending.
 */
package app.nearby;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import app.delegate.AppUtilsKt;

import app.di.AppContainer;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.collections.MapsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class GeoOpenCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppContainer appContainer;
    public final CoroutineScope scope;
    public final MutableState state;
    public final MutableState state2;
    public final MutableState state3;

    public GeoOpenCoroutine(AppContainer appContainer, CoroutineScope scope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, Continuation continuation) {
        super(2, continuation);
        this.appContainer = appContainer;
        this.scope = scope;
        this.state = mutableState;
        this.state2 = mutableState2;
        this.state3 = mutableState3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets its own instance, so a continuation is never shared between runs; obj is
        // ignored because the captured scope is used instead.
        return new GeoOpenCoroutine(this.appContainer, this.scope, this.state, this.state2, this.state3, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        GeoOpenCoroutine geoOpenCoroutine = (GeoOpenCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped and Unit returned, which matches the body because
        // it returns Unit and never the suspended marker.
        geoOpenCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The suspended marker is fetched but never returned, since no call in this body suspends.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A resume value that carries a failure is rethrown here, so neither the event nor the
        // load happens after a failed resume.
        ResultKt.throwOnFailure(obj);
        // The event is recorded before launchLoad is called, so it is logged whatever the load
        // does afterward.
        this.appContainer.getEventLogger().track("geo_open", MapsKt.emptyMap());
        AppUtilsKt.launchLoad(this.scope, this.appContainer, this.state, this.state2, this.state3);
        return Unit.INSTANCE;
    }
}
