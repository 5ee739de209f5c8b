/*
 * Packs several no-argument UI callbacks into one class and picks the behaviour by variant. Each
 * variant either launches a coroutine in a stored scope or calls a load helper, and invoke returns
 * without waiting for that work. The six Object fields hold different types per variant, so the
 * constructor used decides what each field holds and which branch can cast them. The first
 * constructor fixes variant 0, the third fixes 2, and the second takes the variant from its
 * caller.
 */
package app.chat;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Density;
import app.api.CatalogApi;
import app.di.AppContainer;
import app.events.screen.CardComposables;
import app.feed.CollapseAnimationJobKt;
import app.feed.MatchingFeedViewModel;
import app.feed.PersonItem;
import app.profile2.CommunitiesLoader;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class ChatStateLambda implements Function0<Unit> {
    public final int variant;
    public final Object first;
    public final Object third;
    public final Object second;
    public final Object fifth;
    public final Object sixth;
    public final Object fourth;

    /**
     * Variant 0 is a delete action: on invoke, the flag state is cleared first, then a
     * DeleteChatCoroutine receives the container, the value, the callback and the pending state.
     */
    public ChatStateLambda(MutableState flagState, MutableState pendingState, CoroutineScope scope, AppContainer container, String value, Function0<Unit> onDone) {
        this.variant = 0;
        this.first = scope;
        this.third = flagState;
        this.second = container;
        this.fifth = value;
        this.sixth = onDone;
        this.fourth = pendingState;
    }

    /**
     * Only variant 1, or values other than 0 and 2, match the casts in invoke. Variants 0 and 2
     * expect a String, a Function0 or a PersonItem in fields that this constructor fills with
     * other types.
     */
    public ChatStateLambda(CoroutineScope scope, Object obj, MutableState state1, MutableState state2, MutableState state3, MutableState state4, int variant) {
        this.variant = variant;
        this.first = scope;
        this.second = obj;
        this.third = state1;
        this.fourth = state2;
        this.fifth = state3;
        this.sixth = state4;
    }

    public ChatStateLambda(PersonItem person, CoroutineScope scope, Density density, Animatable scrollHandle, MatchingFeedViewModel viewModel, MutableFloatState offsetState) {
        this.variant = 2;
        this.first = person;
        this.third = scope;
        this.fourth = density;
        this.second = scrollHandle;
        this.fifth = viewModel;
        this.sixth = offsetState;
    }

    @Override
    public final Unit invoke() {
        Object obj;
        switch (this.variant) {
            case 0:
                ((MutableState) this.third).setValue(Boolean.FALSE);
                Function0<Unit> action = (Function0<Unit>) this.sixth;
                MutableState flag = (MutableState) this.fourth;
                AppContainer container = (AppContainer) this.second;
                String value = (String) this.fifth;
                obj = new DeleteChatCoroutine(container, value, action, flag);
                // With CoroutineStart.DEFAULT, launch returns at once. The work runs in the
                // scope's own context because EmptyCoroutineContext adds nothing to it.
                BuildersKt.launch((CoroutineScope) this.first, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) obj);
                return Unit.INSTANCE;
            case 1:
                // Variant 1 hands the scope, the second field as an AppContainer and four states
                // to launchLoadEffect, and launches nothing itself.
                CardComposables.launchLoadEffect((CoroutineScope) this.first, (AppContainer) this.second, (MutableState) this.third, (MutableState) this.fourth, (MutableState) this.fifth, (MutableState) this.sixth);
                return Unit.INSTANCE;
            case 2:
                PersonItem person = (PersonItem) this.first;
                // A null person makes this a no-op. The person is only a gate; it is not passed to
                // the animation job.
                if (person != null) {
                    Density date = (Density) this.fourth;
                    Animatable emailError = (Animatable) this.second;
                    MatchingFeedViewModel currentPerson = (MatchingFeedViewModel) this.fifth;
                    MutableFloatState modifier = (MutableFloatState) this.sixth;
                    BuildersKt.launch((CoroutineScope) this.third, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> CollapseAnimationJobKt.collapseAnimationJob(date, emailError, currentPerson, modifier, continuation));
                }

                return Unit.INSTANCE;
            // Any variant other than 0, 1 and 2 builds a CommunitiesLoader from an API and four
            // states and launches its load. The loader is created each time invoke runs, not when
            // the lambda is built.
            default:
                CommunitiesLoader loader = new CommunitiesLoader((CatalogApi) this.second, (MutableState) this.third, (MutableState) this.fourth, (MutableState) this.fifth, (MutableState) this.sixth);
                BuildersKt.launch((CoroutineScope) this.first, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> loader.load(continuation));
                return Unit.INSTANCE;
        }
    }
}
