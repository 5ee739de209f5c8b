/*
 * Holds the arguments of one of three deferred UI actions and runs it on invoke: switching to the
 * invites tab and starting a load, launching a like coroutine, or restarting a city search with
 * the current text. Each constructor fixes the mode at 0, 1 or 2 and decides which field holds
 * which object, so the casts in invoke depend on the constructor used. The MutableState fields are
 * passed on unchanged, and the Object fields are cast back per mode.
 */
package app.invites;

import androidx.compose.runtime.MutableState;

import app.api.CitiesApi;
import app.di.AppContainer;
import app.events.screen.CardComposables;
import app.nearby.LikeAction;
import app.ui.components.CardsKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class MultiStateAction implements Function0<Unit> {
    public final int switching_field;
    public final MutableState first, second, third;
    /**
     * Holds the CoroutineScope in modes 0 and 2 and the Function0 callback in mode 1.
     */
    public final Object lambdaProvider;
    /**
     * Holds the AppContainer in modes 0 and 1 and the CitiesApi in mode 2.
     */
    public final Object repo;
    /**
     * These are MutableState in modes 0 and 2; in mode 1, fourth is the scope and fifth is the
     * String id.
     */
    public final Object fourth, fifth;

    /**
     * Mode 2: first is the text state, and it is read when invoke runs, not here, so edits made
     * after construction are still used.
     */
    public MultiStateAction(MutableState textState, CoroutineScope scope, MutableState secondState, CitiesApi api,
                                      MutableState thirdState, MutableState fourthState, MutableState fifthState) {
        this.switching_field = 2;
        this.first = textState;
        this.lambdaProvider = scope;
        this.second = secondState;
        this.repo = api;
        this.third = thirdState;
        this.fourth = fourthState;
        this.fifth = fifthState;
    }

    /**
     * Mode 0: first is the tab state that invoke sets to InviteTab.Invites.
     */
    public MultiStateAction(MutableState tabState, CoroutineScope scope, AppContainer container,
                                      MutableState secondState, MutableState thirdState,
                                      MutableState fourthState, MutableState fifthState) {
        this.switching_field = 0;
        this.first = tabState;
        this.lambdaProvider = scope;
        this.repo = container;
        this.second = secondState;
        this.third = thirdState;
        this.fourth = fourthState;
        this.fifth = fifthState;
    }

    /**
     * Mode 1: the scope and id go into fourth and fifth, and the three states are handed to
     * LikeAction.
     */
    public MultiStateAction(CoroutineScope scope, AppContainer container, String id, Function0 callback,
                                      MutableState firstState, MutableState secondState, MutableState thirdState) {
        this.switching_field = 1;
        this.fourth = scope;
        this.repo = container;
        this.fifth = id;
        this.lambdaProvider = callback;
        this.first = firstState;
        this.second = secondState;
        this.third = thirdState;
    }

    @Override
    public final Unit invoke() {
        switch (switching_field) {
            case 0: {
                // The tab state is set first, and then the load effect starts with the other four
                // states.
                first.setValue(InviteTab.Invites);
                CoroutineScope scope = (CoroutineScope) lambdaProvider;
                AppContainer container = (AppContainer) repo;
                MutableState last = (MutableState) fifth;
                CardComposables.launchLoadEffect(scope, container, second, third, (MutableState) fourth, last);
                return Unit.INSTANCE;
            }
            case 1: {
                AppContainer container = (AppContainer) repo;
                String id = (String) fifth;
                Function0 callback = (Function0) lambdaProvider;
                LikeAction likeAction = new LikeAction(container, id, callback, first, second, third);
                // The LikeAction is built here and launched as a new coroutine in the stored scope
                // with an empty context and default start, so invoke returns once the launch is
                // made.
                BuildersKt.launch((CoroutineScope) fourth, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> likeAction.invoke(continuation));
                return Unit.INSTANCE;
            }
            default: {
                // The cast assumes first holds a String.
                String value = (String) first.getValue();
                // A blank text is submitted as the empty query (the whole list); otherwise the
                // text goes through unchanged.
                String text = StringsKt.isBlank(value) ? "" : value;
                CoroutineScope scope = (CoroutineScope) lambdaProvider;
                CardsKt.restartSearch(scope, second, (CitiesApi) repo, third, (MutableState) fourth,
                        (MutableState) fifth, text);
                return Unit.INSTANCE;
            }
        }
    }
}
