package app.nearby;

import C0.h0_2;

import E4.z_2;

import app.delegate.AppUtilsKt;

import app.di.AppContainer;

import number.F_2;

import app.collections.u_2;

import coroutinecontext.d_2;

import app.coroutines.a_2;

import app.coroutines2.i_2;

import t4.e_2;

/**
 * Logs "geo_open" and then starts the load with the three captured states. The event is recorded
 * before launchLoad, so it is logged even if the load later fails.
 */
public final class GeoOpenCoroutine extends i_2 implements e_2 {
    public final AppContainer appContainer;
    public final J4.c_2 scope;
    public final h0_2 state;
    public final h0_2 state2;
    public final h0_2 state3;

    public GeoOpenCoroutine(AppContainer appContainer, J4.c_2 scope, h0_2 mutableState, h0_2 mutableState2, h0_2 mutableState3, d_2 continuation) {
        // The 2 passed up matches the two arguments that invoke takes.
        super(2, continuation);
        this.appContainer = appContainer;
        this.scope = scope;
        this.state = mutableState;
        this.state2 = mutableState2;
        this.state3 = mutableState3;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        return new GeoOpenCoroutine(this.appContainer, this.scope, this.state, this.state2, this.state3, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance through create and runs its body straight away. The
        // result is always the unit value, never the suspended marker.
        GeoOpenCoroutine geoOpenCoroutine = (GeoOpenCoroutine) create((z_2) obj, (d_2) obj2);
        F_2 unit = F_2.a;
        geoOpenCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        f1.c_2.V(obj);
        this.appContainer.eventLogger.logEvent("geo_open", u_2.P);
        AppUtilsKt.launchLoad(this.scope, this.appContainer, this.state, this.state2, this.state3);
        return F_2.a;
    }
}
