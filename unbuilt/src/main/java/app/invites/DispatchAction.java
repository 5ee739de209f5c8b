/*
 * Bundles the inputs of one of five deferred actions and runs the one picked by the stored mode:
 * sending a company invite, saving a bio, prolonging a subscription, liking a user, or completing
 * a voice session. Modes 0, 2 and 3 build a coroutine body and hand it to E4.C_2.t with the stored
 * scope, mode 1 calls ComposeComponentsKt.relaunchJob, and the default branch calls
 * VoiceInterviewScreensKt.completeSession. Each constructor fixes which object lands in which
 * generic field, so the casts in invoke hold only for the mode that constructor sets. The last
 * constructor takes the mode from its caller and is the only one that can yield mode 2 or the
 * default branch.
 */
package app.invites;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.List;

import app.api.MediaApi;
import app.api.UserApi;
import app.chat2.LikeUserAction;
import app.di.AppContainer;
import app.onboarding2.ComposeComponentsKt;
import app.profile2.ProlongSubscription;
import app.voice.ChatLine;
import app.voice.VoiceInterviewScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import ru.valrarel.app.core.network.api.EventCardDto;
import ru.valrarel.app.core.network.model.UserDataDto;

public final class DispatchAction implements Function0 {
    public final int switching_field;

    public final MutableState first, second, third;
    /**
     * In mode 0, fourth and fifth are MutableState and sixth is the EventCardDto. In mode 3,
     * fourth and fifth are the success and error Function0 values and sixth is the UserDataDto.
     */
    public final Object fourth, fifth, sixth;
    /**
     * Holds a scope in modes 0 to 3 (J4.c_2 or CoroutineScope) and the List of ChatLine in the
     * default branch.
     */
    public final Object lambdaProvider;
    /**
     * Holds the AppContainer in modes 0 and 1 and the default branch, the MediaApi in mode 2, and
     * the UserApi in mode 3.
     */
    public final Object repo;

    /**
     * Mode 1: bioDraft, kept in first, is read when invoke runs, so the latest draft is the one
     * saved.
     */
    public DispatchAction(MutableState bioDraft, MutableState savedUserSnapshot, MutableState canSave, MutableState bioLoading,
                                             MutableState bioError, MutableState uploadedUsre, J4.c_2 scope,
                                             AppContainer appContainer) {
        this.switching_field = 1;
        this.first = bioDraft;
        this.lambdaProvider = scope;
        this.second = savedUserSnapshot;
        this.repo = appContainer;
        this.third = canSave;
        this.fourth = bioLoading;
        this.fifth = bioError;
        this.sixth = uploadedUsre;
    }

    public DispatchAction(CoroutineScope scope, UserApi apiService, UserDataDto user, Function0 onSuccess, Function0 onError,
                           MutableState likedProfile, MutableState likeLoadingProfile, MutableState likeErrorProfile) {
        this.switching_field = 3;
        this.lambdaProvider = scope;
        this.repo = apiService;
        this.sixth = user;
        this.fourth = onSuccess;
        this.fifth = onError;
        this.first = likedProfile;
        this.second = likeLoadingProfile;
        this.third = likeErrorProfile;
    }

    public DispatchAction(J4.c_2 scope, AppContainer appContainer, EventCardDto event, MutableState cancelResult,
                                   MutableState cancelOperationId, MutableState approveResult,
                                   MutableState approveOperationId, MutableState respondingState) {
        this.switching_field = 0;
        this.lambdaProvider = scope;
        this.repo = appContainer;
        this.sixth = event;
        this.first = cancelResult;
        this.second = cancelOperationId;
        this.third = approveResult;
        this.fourth = approveOperationId;
        this.fifth = respondingState;
    }

    /**
     * The mode is i; receiver must be a J4.c_2 scope for mode 2 or a List of ChatLine for the
     * default branch.
     */
    public DispatchAction(Object receiver, MutableState state, MutableState secondState, Object service,
                                       MutableState thirdState, MutableState fourthState, MutableState fifthState,
                                       MutableState sixthState, int i) {
        this.switching_field = i;
        this.lambdaProvider = receiver;
        this.first = state;
        this.second = secondState;
        this.repo = service;
        this.third = thirdState;
        this.fourth = fourthState;
        this.fifth = fifthState;
        this.sixth = sixthState;
    }

    @Override public final Object invoke() {
        switch (switching_field) {
            case 0: {
                EventCardDto event = (EventCardDto) sixth;
                MutableState respondingState = (MutableState) fifth;
                SendCompanyInviteAction sendCompanyInviteAction = new SendCompanyInviteAction(
                        (AppContainer) repo, event, first, second, third, (MutableState) fourth, respondingState, null);
                E4.C_2.t((J4.c_2) lambdaProvider, null, null, sendCompanyInviteAction, 3);
                return Unit.INSTANCE;
            }
            case 1: {
                String userInput = (String) first.getValue();
                // When B4.l_2.U0 returns true for the input, null is passed on instead, so
                // relaunchJob gets either the unchanged text or null.
                String sanitized = B4.l_2.U0(userInput) ? null : userInput;
                J4.c_2 scope = (J4.c_2) lambdaProvider;
                AppContainer appContainer = (AppContainer) repo;
                MutableState canSave = third;
                MutableState savedUserSnapshot = second;
                MutableState bioLoading = (MutableState) fourth;
                MutableState bioError = (MutableState) fifth;
                MutableState uploadedUsre = (MutableState) sixth;
                ComposeComponentsKt.relaunchJob(
                        scope, savedUserSnapshot, appContainer, canSave, bioLoading, bioError, uploadedUsre, sanitized);
                return Unit.INSTANCE;
            }
            case 2: {
                J4.c_2 scope = (J4.c_2) lambdaProvider;
                MutableState isAuthorized = first;
                State userLoaded = second;
                MutableState showAuthPrompt = third;
                MutableState prolongError = (MutableState) fourth;
                MutableState destination = (MutableState) fifth;
                MutableState failureState = (MutableState) sixth;
                // The prolong coroutine starts only when isAuthorized holds false and userLoaded
                // holds true; any other pair returns Unit with no side effect.
                if (!(Boolean) isAuthorized.getValue() && (Boolean) userLoaded.getValue()) {
                    ProlongSubscription prolongOrPurchase = new ProlongSubscription(
                            (MediaApi) repo, false,
                            isAuthorized, showAuthPrompt, prolongError, destination, failureState, null);
                    E4.C_2.t(scope, null, null, prolongOrPurchase, 3);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                UserDataDto user = (UserDataDto) sixth;
                MutableState likedProfile = first;
                MutableState likeLoadingProfile = second;
                MutableState likeErrorProfile = third;
                UserApi likeUseCase = (UserApi) repo;
                Function0 onSuccess = (Function0) fourth;
                Function0 onError = (Function0) fifth;
                LikeUserAction like = new LikeUserAction(
                        likeUseCase, user, onSuccess, onError,
                        likedProfile, likeLoadingProfile, likeErrorProfile, null);
                E4.C_2.t((CoroutineScope) lambdaProvider, null, null, like, 3);
                return Unit.INSTANCE;
            }
            default: {
                List<ChatLine> lines = (List<ChatLine>) lambdaProvider;
                // The guard applies only when lines is empty; if any line is present,
                // completeSession runs at once.
                if (lines.isEmpty()) {
                    // first is read as a list of ChatLine; for an empty list the loop finds no
                    // user line, so onlyAssistant stays true.
                    List<ChatLine> prolonged = (List<ChatLine>) first.getValue();
                    // The message is shown only when no line came from the user.
                    boolean onlyAssistant = true;
                    for (ChatLine line : prolonged) {
                        if (!line.fromAssistant) { onlyAssistant = false; break; }
                    }
                    // A non-null second skips the message and lets the session complete. Example:
                    // lines is empty, first holds two assistant lines and second is null, so the
                    // fixed message goes into sixth and completeSession is not called.
                    if (onlyAssistant && second.getValue() == null) {
                        ((MutableState) sixth).setValue("\u041e\u0442\u0432\u0435\u0442\u044c \u0445\u043e\u0442\u044f \u0431\u044b \u0440\u0430\u0437 \u2014 \u0438\u043b\u0438 \u0437\u0430\u043a\u0440\u043e\u0439 \u044d\u043a\u0440\u0430\u043d");
                        return Unit.INSTANCE;
                    }
                }
                // The same second state that was checked in the guard is also passed here,
                // together with the lines list and true.
                VoiceInterviewScreensKt.completeSession(
                        (AppContainer) repo, third, second, lines, (MutableState) fourth, (MutableState) fifth, true);
                return Unit.INSTANCE;
            }
        }
    }
}
