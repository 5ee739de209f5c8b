/*
 * Routes one composable callback to one of 29 composables, choosing the target function by variant
 * and passing the stored object cast to that function's parameter type. The caller supplies the
 * composer and an int; the int is only unboxed, and the stored changed flags are used in its
 * place. Each branch sets the lowest bit of the stored flags, runs them through updateChangedFlags
 * and hands the result on. The branches differ only in the function called and the cast applied.
 */
package app.chat;

import app.chat2.ChatScreenKt;
import app.chat2.LikeCard;
import app.chat2.LikesFrame;
import app.chat2.NotesList;
import app.events.screen.CardComposables;
import app.feed.BackCardLayout;
import app.feed.IconHolder;
import app.feed.MatchState;
import app.feed.PlActivity;
import app.feed.ProfilePrompt;
import app.onboarding.OnboardingViewModel;
import app.onboarding2.ComposeComponentsKt;
import app.profile2.EditAnswerCard;
import app.profile2.PlEditPrompts;
import app.profile2.PlEditRow;
import app.profile2.PlEditSub;
import app.profile2.PlSwitcherCell;
import app.profile2.ProfileCell;
import app.profile2.ProfileOfferCell;
import app.profile2.ProfileSwitchState;
import app.profile2.ProfileTabSnack;
import app.profile2.ProfileTopState;
import app.profile2.ProfileVerifyInfo;
import app.profile2.QuestionCellState;
import app.profile2.SurveyComponentsKt;
import app.scoring.ScoringScreenKt;
import app.ui.CaptureScreenKt;
import app.ui.components.CardsKt;
import number.Unit;
import ru.valrarel.app.core.network.api.ScoringCheckItemDto;

public final class ModeComposeDispatcher implements functions.Function2 {
    /**
     * These flags are captured when the callback is built, and they are reused in place of the int
     * passed to invoke.
     */
    public final int changedFlags;
    public final int variant;
    /**
     * Held as Object because its type depends on variant. A target whose type does not match the
     * variant throws ClassCastException on invoke.
     */
    public final Object target;

    /**
     * The parameter order is target, flags, variant, which differs from the field declaration
     * order. Passing flags and variant swapped still compiles but picks the wrong branch.
     */
    public ModeComposeDispatcher(Object obj, int changed, int variant) {
        this.variant = variant;
        this.target = obj;
        this.changedFlags = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed;
        ((Integer) obj2).intValue();
        // The int argument is only unboxed, so null or a non-Integer throws before dispatch, and
        // its value never reaches the called function.
        switch (this.variant) {
            case 0:
                // Cases 0 to 5 render chat items through CaptureScreenKt: a person, a message, a
                // reply, a date separator, a header and the input.
                changed = runtime.ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                // For example, variant 0 with stored flags 4 passes updateChangedFlags(5) along
                // with the ChatPerson.
                CaptureScreenKt.UserItem((ChatPerson) this.target, (runtime.Composer) obj, changed);
                break;
            case 1:
                changed = runtime.ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                CaptureScreenKt.renderCard((ChatMessage) this.target, (runtime.Composer) obj, changed);
                break;
            case 2:
                changed = runtime.ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                CaptureScreenKt.showPromoBanner((ChatReply) this.target, (runtime.Composer) obj, changed);
                break;
            case 3:
                changed = runtime.ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                // Variant 3 is the path that draws a ChatDateItem, so that class's four values
                // reach the screen through here.
                CaptureScreenKt.MessageItem((ChatDateItem) this.target, (runtime.Composer) obj, changed);
                break;
            case 4:
                changed = runtime.ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                CaptureScreenKt.drawNoticeCard((ChatHeader) this.target, (runtime.Composer) obj, changed);
                break;
            case 5:
                changed = runtime.ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                CaptureScreenKt.drawMessageBubble((ChatInput) this.target, (runtime.Composer) obj, changed);
                break;
            case 6:
                changed = runtime.ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                // Cases 6 and 7 use CardComposables, for the chats frame state and the chats
                // banner parameters.
                CardComposables.renderChatScreen((ChatsFrameState) this.target, (runtime.Composer) obj, changed);
                break;
            case 7:
                changed = runtime.ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                CardComposables.renderChatsBanner((ChatsBannerParams) this.target, (runtime.Composer) obj, changed);
                break;
            case 8:
                changed = runtime.ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                // Cases 8 to 10 send feed-side values to CardsKt, and case 11 sends a MatchState
                // to IconHolder.
                CardsKt.ProfileImage((BackCardLayout) this.target, (runtime.Composer) obj, changed);
                break;
            case 9:
                changed = runtime.ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                CardsKt.TwoTextColumn((ProfilePrompt) this.target, (runtime.Composer) obj, changed);
                break;
            case 10:
                changed = runtime.ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                CardsKt.LikeIndicator((PlActivity) this.target, (runtime.Composer) obj, changed);
                break;
            case 11:
                changed = runtime.ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                IconHolder.ShowIcon((MatchState) this.target, (runtime.Composer) obj, changed);
                break;
            case 12:
                changed = runtime.ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                // Case 12 receives the whole OnboardingViewModel as its target. Cases 13 to 16
                // render profile edit subs, rows, prompts and answer cards through
                // SurveyComponentsKt.
                ComposeComponentsKt.showContinueButton((OnboardingViewModel) this.target, (runtime.Composer) obj, changed);
                break;
            case 13:
                changed = runtime.ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                SurveyComponentsKt.DetailRow((PlEditSub) this.target, (runtime.Composer) obj, changed);
                break;
            case 14:
                changed = runtime.ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                SurveyComponentsKt.QuestionCard((PlEditRow) this.target, (runtime.Composer) obj, changed);
                break;
            case 15:
                changed = runtime.ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                SurveyComponentsKt.OptionsSection((PlEditPrompts) this.target, (runtime.Composer) obj, changed);
                break;
            case 16:
                changed = runtime.ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                SurveyComponentsKt.AnswerCard((EditAnswerCard) this.target, (runtime.Composer) obj, changed);
                break;
            case 17:
                changed = runtime.ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                // Case 17 draws a question cell through CardComposables.
                CardComposables.renderRuleItem((QuestionCellState) this.target, (runtime.Composer) obj, changed);
                break;
            case 18:
                changed = runtime.ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                // Cases 18 to 23 pass profile offer, snack, cell, switch, verify and top-state
                // values to six different static methods of one holder class.
                android.support.v4.media.session.b_2.o((ProfileOfferCell) this.target, (runtime.Composer) obj, changed);
                break;
            case 19:
                changed = runtime.ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                android.support.v4.media.session.b_2.s((ProfileTabSnack) this.target, (runtime.Composer) obj, changed);
                break;
            case 20:
                changed = runtime.ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                android.support.v4.media.session.b_2.m((ProfileCell) this.target, (runtime.Composer) obj, changed);
                break;
            case 21:
                changed = runtime.ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                android.support.v4.media.session.b_2.v((ProfileSwitchState) this.target, (runtime.Composer) obj, changed);
                break;
            case 22:
                changed = runtime.ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                android.support.v4.media.session.b_2.x((ProfileVerifyInfo) this.target, (runtime.Composer) obj, changed);
                break;
            case 23:
                changed = runtime.ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                android.support.v4.media.session.b_2.w((ProfileTopState) this.target, (runtime.Composer) obj, changed);
                break;
            case 24:
                changed = runtime.ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                // Case 24 goes to ComposeComponentsKt for a switcher cell, and case 25 goes to
                // ScoringScreenKt for one scoring check item.
                ComposeComponentsKt.SurveyHeader((PlSwitcherCell) this.target, (runtime.Composer) obj, changed);
                break;
            case 25:
                changed = runtime.ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                ScoringScreenKt.checkItemRow((ScoringCheckItemDto) this.target, (runtime.Composer) obj, changed);
                break;
            case 26:
                changed = runtime.ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                // Cases 26 and 27 render a likes frame and a like card through CaptureScreenKt.
                CaptureScreenKt.ProfileContent((LikesFrame) this.target, (runtime.Composer) obj, changed);
                break;
            case 27:
                changed = runtime.ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                CaptureScreenKt.drawPanel((LikeCard) this.target, (runtime.Composer) obj, changed);
                break;
            default:
                // Default covers variant 28 and any other unlisted value, and always casts the
                // target to NotesList for ChatScreenKt.ChatScreen.
                changed = runtime.ComposeUpdater.updateChangedFlags(this.changedFlags | 1);
                ChatScreenKt.ChatScreen((NotesList) this.target, (runtime.Composer) obj, changed);
                break;
        }
        return Unit.a;
    }
}
