/*
 * Coroutine body that starts the invites effect and, when the flag is set, also the load effect,
 * both with the same scope and AppContainer. create copies every captured value into a fresh
 * instance bound to a new continuation, and invoke runs that copy's body at once. Neither call
 * receives a continuation, so the body has no suspension point and finishes on its first run.
 */
package app.invites;

import androidx.compose.runtime.MutableState;

import app.di.AppContainer;
import app.events.screen.CardComposables;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class StartupSyncAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CoroutineScope dependency;

    public final MutableState first, second, third, fourth, fifth, sixth, seventh;

    public final AppContainer dependency2;

    public final boolean bool;

    public StartupSyncAction(boolean favorites, CoroutineScope scope, AppContainer container, MutableState pendingInvites,
                                         MutableState pendingAnimated, MutableState cancelledInvites,
                                         MutableState acceptedInvites, MutableState loading, MutableState result,
                                         MutableState error, Continuation continuation) {
        // The arity of 2 matches invoke taking a receiver and a continuation.
        super(2, continuation);
        this.bool = favorites;
        this.dependency = scope;
        this.dependency2 = container;
        this.first = pendingInvites;
        this.second = pendingAnimated;
        this.third = cancelledInvites;
        this.fourth = acceptedInvites;
        this.fifth = loading;
        this.sixth = result;
        this.seventh = error;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        // The receiver argument is ignored, and the copy keeps the scope captured at construction.
        return new StartupSyncAction(bool, dependency, dependency2, first, second, third, fourth, fifth, sixth,
                seventh, continuation);
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        StartupSyncAction action = (StartupSyncAction) create((CoroutineScope) o, (Continuation) o2);
        Unit unit = Unit.INSTANCE;
        // The body's result is dropped and Unit is returned; with no suspension point, the body
        // has already finished at this line.
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This rethrows if the resumed value is a failure; on the first run the value is Unit.
        ResultKt.throwOnFailure(o);
        CoroutineScope scope = this.dependency;
        AppContainer container = dependency2;
        MutableState a = second;
        MutableState b = third;

        // pendingInvites, pendingAnimated and cancelledInvites (first to third) go to the invites
        // effect on every run.
        CardComposables.launchInvitesEffect(scope, container, first, a, b);
        // When the favorites flag is false, only the invites effect starts, and acceptedInvites,
        // loading, result and error are not passed anywhere.
        if (this.bool) {
            MutableState c = sixth, d = seventh;
            CardComposables.launchLoadEffect(scope, container, fourth, fifth, c, d);
        }
        return Unit.INSTANCE;
    }
}
