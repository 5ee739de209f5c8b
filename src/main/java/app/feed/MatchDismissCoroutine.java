/*
 * Coroutine body that turns the current match into the value handed to onResult. It reads the
 * match from uiState and the profile from profileState at the moment it runs. It then passes
 * either null or a MatchUiHost built from them. That MatchUiHost carries two actions: an
 * ActionTask built on the match, viewModel and sharedState, and a handler bound to the view
 * model's dismissMatch method. Nothing in the body suspends, so each run finishes in one pass and
 * returns Unit.
 */
package app.feed;

import app.chat.ActionTask;
import app.focus.ScreenActionHandler;
import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ru.valrarel.app.core.network.model.UserMatchInfoDto;
import ru.valrarel.app.core.network.model.UserProfileDto;

public final class MatchDismissCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 onResult;
    public final MatchingFeedViewModel viewModel;
    public final MutableState uiState;
    public final MutableState profileState;
    public final MutableState sharedState;

    public MatchDismissCoroutine(final Function1 onResult, final MatchingFeedViewModel viewModel, final MutableState uiState, final MutableState profileState, final MutableState sharedState, final Continuation continuation) {
        super(2, continuation);
        this.onResult = onResult;
        this.viewModel = viewModel;
        this.uiState = uiState;
        this.profileState = profileState;
        this.sharedState = sharedState;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new MatchDismissCoroutine(onResult, viewModel, uiState, profileState, sharedState, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((MatchDismissCoroutine) create(o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failed result, before any state is read.
        ResultKt.throwOnFailure(result);
        // The states are read here, not when the instance is created, so a delayed run sees
        // whatever match is current then.
        final UserMatchInfoDto match = ((FeedUiState) uiState.getValue()).getMatch();
        if (match == null) {
            onResult.invoke(null);
        } else {
            final UserProfileDto userProfileDto = (UserProfileDto) profileState.getValue();
            final String s = null;
            String leadingPhotoUrl2;
            if (userProfileDto == null) {
                // With no profile loaded the host still gets built, just with a null leading photo
                // URL.
                leadingPhotoUrl2 = s;
            } else {
                leadingPhotoUrl2 = userProfileDto.getLeadingPhotoUrl();
            }
            // ScreenActionHandler names dismissMatch on viewModel by its JVM signature
            // "dismissMatch()V", a method with no parameters that returns void.
            onResult.invoke(new MatchUiHost(match, leadingPhotoUrl2, new ActionTask(match, viewModel, sharedState, 3), new ScreenActionHandler(0, viewModel, MatchingFeedViewModel.class, "dismissMatch", "dismissMatch()V", 0, 18)));
        }
        return Unit.INSTANCE;
    }
}
