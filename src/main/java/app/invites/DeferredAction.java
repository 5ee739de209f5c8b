/*
 * Packs a coroutine scope, an AppContainer and three MutableState holders so that one call of
 * invoke starts a launch with them. The int given at construction picks which launcher runs, and
 * both launchers get the same five arguments in the same order.
 */
package app.invites;

import androidx.compose.runtime.MutableState;

import app.delegate.AppUtilsKt;
import app.events.screen.CardComposables;
import app.di.AppContainer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

/** Runs one of two launchers with the same scope, container and states. */
public final class DeferredAction implements Function0 {
    /**
     * Value 0 selects CardComposables.launchInvitesEffect; any other value, not only 1, falls
     * through to AppUtilsKt.launchLoad.
     */
    public final int switching_param;
    public final MutableState callback;
    public final MutableState item;
    public final AppContainer service;
    public final CoroutineScope scope;
    public final MutableState index;

    public DeferredAction(CoroutineScope scope, AppContainer service, MutableState item,
                                        MutableState callback, MutableState index, int switching_param) {
        this.switching_param = switching_param;

        this.scope = scope;
        this.service = service;
        this.item = item;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Both branches return Unit.INSTANCE, so callers see the same result either way and only
        // the started launch differs.
        switch (switching_param) {
            case 0: {
                CardComposables.launchInvitesEffect(
                        scope, service, item, callback, index);
                return Unit.INSTANCE;
            }
            default: {
                AppUtilsKt.launchLoad(
                        scope, service, item, callback, index);
                return Unit.INSTANCE;
            }
        }
    }
}
