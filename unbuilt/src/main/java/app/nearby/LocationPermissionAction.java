package app.nearby;

import C0.f0_2;

import C0.h0_2;

import E4.C_2;

import J4.c_2;

import android.content.Context;

import app.di.AppContainer;

import app.voice.StartVoiceSession;

import app.util.i_2;

import number.F_2;

import P1.a_2;

import java.util.List;

/**
 * Ids 0 and 1 check the location permission; every other id starts a voice session. The two
 * constructors fill $context and $launcher with different types.
 */
public final class LocationPermissionAction implements t4.a_2 {
    public final int actionId;
    public final Object $context;
    public final Object $launcher;
    public final c_2 $scope;
    public final AppContainer $appContainer;
    public final h0_2 $state;
    public final h0_2 $state2;
    public final h0_2 $state3;
    public final h0_2 $state4;
    public final h0_2 $state5;
    public final h0_2 $state6;

    public LocationPermissionAction(int i, h0_2 mutableState, h0_2 mutableState2, h0_2 mutableState3, h0_2 mutableState4, h0_2 mutableState5, h0_2 mutableState6, c_2 scope, AppContainer appContainer, Context context, i_2 launcher) {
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
    public LocationPermissionAction(c_2 scope, AppContainer appContainer, h0_2 mutableState, h0_2 mutableState2, List list, h0_2 mutableState3, h0_2 mutableState4, f0_2 state, h0_2 mutableState5, h0_2 mutableState6) {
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
    public final Object invoke() {
        // Ids other than 0 and 1 must come from the list constructor. Otherwise the List and f0_2
        // casts below throw.
        if (this.actionId != 0 && this.actionId != 1) {
            StartVoiceSession startVoiceSession = new StartVoiceSession(this.$appContainer, this.$state, this.$state2, (List) this.$context, this.$state3, this.$state4, (f0_2) this.$launcher, this.$state5, this.$state6, null);
            C_2.t(this.$scope, null, null, startVoiceSession, 3);
            return F_2.a;
        }
        Context context = (Context) this.$context;
        // A result of 0 is PERMISSION_GRANTED. The nearby check starts only when fine location is
        // already granted; otherwise only the permission request is made here.
        if (a_2.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
            C_2.t(this.$scope, null, null, new NearbyCheckAction(context, this.$appContainer, this.$state, this.$state2, this.$state3, this.$state4, this.$scope, this.$state5, this.$state6, null), 3);
        } else {
            ((i_2) this.$launcher).a("android.permission.ACCESS_FINE_LOCATION");
        }
        return F_2.a;
    }
}
