package app.chat;

import app.coroutines.context.CoroutineDelay;
import app.coroutines.context.CoroutineScope;
import app.di.AppContainer;
import app.events.screen.CardComposables;
import app.feed.CollapseAnimationJob;
import app.feed.MatchingFeedViewModel;
import app.feed.PersonItem;
import app.profile2.CommunitiesLoader;
import catalog.CatalogApi;
import events.EventViewModel;
import foundation.ScrollHandle;
import number.Unit;
import runtime.FloatOffsetState;
import units.DensityInfo;

/**
 * One action class for four click handlers. The variant picks the handler and decides how the six
 * untyped slots are cast, so each constructor's slot layout must match its branch.
 */
public final class ChatStateLambda implements functions.Action {
    public final int variant;
    public final Object first;
    public final Object third;
    public final Object second;
    public final Object fifth;
    public final Object sixth;
    public final Object fourth;

    /**
     * This constructor always sets variant 0. The slots do not follow the parameter order:
     * flagState goes into third and pendingState into fourth.
     */
    public ChatStateLambda(runtime.MutableState flagState, runtime.MutableState pendingState, EventViewModel scope, AppContainer container, String value, functions.Action onDone) {
        this.variant = 0;
        this.first = scope;
        this.third = flagState;
        this.second = container;
        this.fifth = value;
        this.sixth = onDone;
        this.fourth = pendingState;
    }

    /**
     * Variant 1 expects obj to be an AppContainer. Any variant other than 0, 1 and 2 runs the
     * default branch and expects a CatalogApi there.
     */
    public ChatStateLambda(EventViewModel scope, Object obj, runtime.MutableState state1, runtime.MutableState state2, runtime.MutableState state3, runtime.MutableState state4, int variant) {
        this.variant = variant;
        this.first = scope;
        this.second = obj;
        this.third = state1;
        this.fourth = state2;
        this.fifth = state3;
        this.sixth = state4;
    }

    /**
     * This constructor always sets variant 2. The scroll handle goes into second and the scope
     * into third.
     */
    public ChatStateLambda(PersonItem person, CoroutineScope scope, DensityInfo density, ScrollHandle scrollHandle, MatchingFeedViewModel viewModel, FloatOffsetState offsetState) {
        this.variant = 2;
        this.first = person;
        this.third = scope;
        this.fourth = density;
        this.second = scrollHandle;
        this.fifth = viewModel;
        this.sixth = offsetState;
    }

    @Override
    public final Object invoke() {
        Object obj;
        switch (this.variant) {
            case 0:
                ((runtime.MutableState) this.third).setValue(Boolean.FALSE);
                functions.Action action = (functions.Action) this.sixth;
                runtime.MutableState flag = (runtime.MutableState) this.fourth;
                AppContainer container = (AppContainer) this.second;
                String value = (String) this.fifth;
                obj = new DeleteChatCoroutine(container, value, action, flag, null);
                CoroutineDelay.launch((EventViewModel) this.first, null, null, (functions.Function2) obj, 3);
                return Unit.a;
            case 1:
                CardComposables.launchLoadEffect((EventViewModel) this.first, (AppContainer) this.second, (runtime.MutableState) this.third, (runtime.MutableState) this.fourth, (runtime.MutableState) this.fifth, (runtime.MutableState) this.sixth);
                return Unit.a;
            case 2:
                PersonItem person = (PersonItem) this.first;
                // With no person there is nothing to animate, so this click does nothing.
                if (person != null) {
                    DensityInfo date = (DensityInfo) this.fourth;
                    ScrollHandle emailError = (ScrollHandle) this.second;
                    MatchingFeedViewModel currentPerson = (MatchingFeedViewModel) this.fifth;
                    FloatOffsetState modifier = (FloatOffsetState) this.sixth;
                    obj = new CollapseAnimationJob(date, emailError, currentPerson, modifier, null);
                    CoroutineDelay.launch((CoroutineScope) this.third, null, null, (functions.Function2) obj, 3);
                }

                return Unit.a;
            default:
                // Default branch: it loads communities through the catalog API and writes the
                // results into the four states.
                CoroutineDelay.launch((EventViewModel) this.first, null, null, new CommunitiesLoader((CatalogApi) this.second, (runtime.MutableState) this.third, (runtime.MutableState) this.fourth, (runtime.MutableState) this.fifth, (runtime.MutableState) this.sixth, null), 3);
                return Unit.a;
        }
    }
}
