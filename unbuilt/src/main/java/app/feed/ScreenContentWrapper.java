/*
 * Composable content that redraws either a user card (variant 0) or a survey step wrapper (variant
 * 1) from arguments stored at construction. The target, extra and content fields hold different
 * types in each variant, and invoke casts them back by variant, so each form only works with the
 * constructor that set it.
 */
package app.feed;

import app.delegate.AppUtilsKt;
import app.onboarding.SurveyStep;
import app.ui.components.CardsKt;

public final class ScreenContentWrapper implements t4.e_2 {
    public final int variant;
    public final Object target;
    public final Object extra;
    public final g4.f_2 content;
    public final t4.a_2 action;
    public final int changedFlags;
    public final int defaultFlags;

    public ScreenContentWrapper(PlProfileCardState plProfileCardState, PlaceholderSwipeOverlay placeholderSwipeOverlay, t4.c_2 onChange, t4.a_2 action, int i, int i2) {
        this.variant = 0;
        this.target = plProfileCardState;
        this.extra = placeholderSwipeOverlay;
        this.content = onChange;
        this.action = action;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Here extra holds a second action and content a composable, the reverse of the card form,
     * where extra is the overlay and content a change callback.
     */
    public ScreenContentWrapper(SurveyStep surveyStep, t4.a_2 action, t4.a_2 secondAction, t4.e_2 content, int i, int i2) {
        this.variant = 1;
        this.target = surveyStep;
        this.action = action;
        this.extra = secondAction;
        this.content = content;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        C0.m_2 composer = (C0.m_2) obj;
        ((Integer) obj2).getClass();
        // Both branches pass changedFlags with its low bit set through C0.d_2.Y, and pass
        // defaultFlags unchanged.
        int flags = C0.d_2.Y(this.changedFlags | 1);
        Object target = this.target;
        t4.a_2 action2 = this.action;
        switch (i) {
            case 0:
                CardsKt.UserCardItem((PlProfileCardState) target, (PlaceholderSwipeOverlay) this.extra, (t4.c_2) this.content, action2, composer, flags, this.defaultFlags);
                return number.F_2.a;
            default:
                AppUtilsKt.wrapContent((SurveyStep) target, action2, (t4.a_2) this.extra, (t4.e_2) this.content, composer, flags, this.defaultFlags);
                return number.F_2.a;
        }
    }
}
