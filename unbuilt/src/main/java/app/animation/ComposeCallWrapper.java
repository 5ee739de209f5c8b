/*
 * Holds up to three captured arguments plus a changed value, and on invoke calls one of fourteen
 * composables chosen by mode. Modes 0 to 12 each name one call, and every other value falls to the
 * subscription screen. The constructor used decides which argument lands in first, second or
 * third, and invoke casts those fields back to the types the chosen composable takes. Mode and
 * constructor arguments must therefore agree, or a ClassCastException follows. Each branch ORs 1
 * into flags, passes that through C0.d_2.Y, and hands the result to the composable as its last int
 * argument.
 */
package app.animation;

import app.api.DataApi;
import app.api.FeedApi;
import app.api.MediaApi;
import app.di.AppContainer;
import app.feed.FeedState;
import app.feed.PlFeedTaps;
import app.onboarding.MediaContentKt;
import app.onboarding.PhotoCellState;
import app.onboarding.PhotoMediaState;
import app.onboarding2.ComposeComponentsKt;
import app.render.ChartContent;
import app.render.FieldState;
import app.render.StatusIconState;
import app.input.AppScreens;
import app.ui.CaptureScreenKt;
import app.ui.components.CardsKt;

import java.util.ArrayList;

import ru.valrarel.app.core.network.api.EventCardDto;

/**
 * Restart callback that re-invokes one of several composables with the captured
 * arguments; {@link #mode} selects the composable.
 */
public final class ComposeCallWrapper implements t4.e_2 {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Captured once at construction and never updated. Each invoke derives a fresh value from it,
     * so repeated invokes pass the same result.
     */
    public final int flags;

    /**
     * Overload resolution picks this constructor for loadImage's new ComposeCallWrapper(path,
     * modifier, contentScale, changed, 1), because the O0.o_2 parameter is more specific than the
     * all-Object form. Path goes to first, modifier to second and contentScale to third, which
     * matches the casts in mode 1.
     */
    public ComposeCallWrapper(Object first, O0.o_2 second, Object third, int flags, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Arguments arrive in the order third, second, first: the leading object is stored in third
     * and the trailing String in first.
     */
    public ComposeCallWrapper(Object third, g4.f_2 second, String first, int flags, int mode) {
        this.mode = mode;
        this.third = third;
        this.second = second;
        this.first = first;
        this.flags = flags;
    }

    /**
     * The middle argument fills third and the last fills second, the reverse of the field order.
     */
    public ComposeCallWrapper(Object first, Object third, Object second, int flags, int mode) {
        this.mode = mode;
        this.first = first;
        this.third = third;
        this.second = second;
        this.flags = flags;
    }

    /**
     * The order here is third, first, second: the leading object goes to third, the String to
     * first and the t4.a_2 to second.
     */
    public ComposeCallWrapper(Object third, String first, t4.a_2 second, int flags, int mode) {
        this.mode = mode;
        this.third = third;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int mode = this.mode;
        C0.m_2 composer = (C0.m_2) composerObj;
        Integer changed = (Integer) changedObj;
        switch (mode) {
            case 0: {
                // Only dereferences the changed argument, so a null throws NullPointerException.
                // Its value is used in no branch.
                changed.getClass();
                int newFlags = C0.d_2.Y(flags | 1);
                O0.o_2 modifier = (O0.o_2) second;
                String text = (String) third;
                String label = (String) first;
                AnimationComposables.showLabel(label, modifier, text, composer, newFlags);
                return number.F_2.a;
            }
            case 1: {
                changed.getClass();
                int newFlags = C0.d_2.Y(flags | 1);
                O0.o_2 modifier = (O0.o_2) second;
                l1.j contentScale = (l1.j) third;
                String path = (String) first;
                ComposeImageLoaders.loadImage(path, modifier, contentScale, composer, newFlags);
                return number.F_2.a;
            }
            case 2: {
                changed.getClass();
                int newFlags = C0.d_2.Y(flags | 1);
                t4.c_2 onDismiss = (t4.c_2) second;
                String input = (String) first;
                t4.a_2 action = (t4.a_2) third;
                // The call order is third, second, first, not the field order.
                CaptureScreenKt.showReportDialog(action, onDismiss, input, composer, newFlags);
                return number.F_2.a;
            }
            case 3: {
                changed.intValue();
                int newFlags = C0.d_2.Y(flags | 1);
                CardsKt.InviteContent((AppContainer) first, (EventCardDto) third, (t4.a_2) second, composer, newFlags);
                return number.F_2.a;
            }
            case 4: {
                changed.getClass();
                int newFlags = C0.d_2.Y(flags | 1);
                CardsKt.renderSurfaceContent((FeedState) first, (PlFeedTaps) third, (t4.c_2) second, composer, newFlags);
                return number.F_2.a;
            }
            case 5: {
                changed.getClass();
                int newFlags = C0.d_2.Y(flags | 1);
                O0.o_2 modifier = (O0.o_2) second;
                t4.a_2 action = (t4.a_2) third;
                StatusIconState icon = (StatusIconState) first;
                ComposeComponentsKt.drawStatusIcon(icon, modifier, action, composer, newFlags);
                return number.F_2.a;
            }
            case 6: {
                changed.getClass();
                int newFlags = C0.d_2.Y(flags | 1);
                // Raw ArrayList cast; the element type is not checked here.
                ArrayList topPlus = (ArrayList) second;
                a1.b_2 bottomIcon = (a1.b_2) third;
                a1.b_2 topIcon = (a1.b_2) first;
                ChartContent.drawChart(topIcon, bottomIcon, topPlus, composer, newFlags);
                return number.F_2.a;
            }
            case 7: {
                changed.getClass();
                int newFlags = C0.d_2.Y(flags | 1);
                FieldState state = (FieldState) third;
                O0.o_2 modifier = (O0.o_2) second;
                String digit = (String) first;
                CardsKt.drawDigitBox(digit, state, modifier, composer, newFlags);
                return number.F_2.a;
            }
            case 8: {
                changed.intValue();
                int newFlags = C0.d_2.Y(flags | 1);
                PhotoMediaState state = (PhotoMediaState) third;
                String videoTitle = (String) first;
                t4.a_2 onClick = (t4.a_2) second;
                MediaContentKt.VideoItem(state, videoTitle, onClick, composer, newFlags);
                return number.F_2.a;
            }
            case 9: {
                changed.getClass();
                int newFlags = C0.d_2.Y(flags | 1);
                String photoTitle = (String) first;
                t4.a_2 onClick = (t4.a_2) second;
                PhotoCellState cell = (PhotoCellState) third;
                MediaContentKt.MediaItem(cell, photoTitle, onClick, composer, newFlags);
                return number.F_2.a;
            }
            case 10: {
                changed.getClass();
                int newFlags = C0.d_2.Y(flags | 1);
                K0.b_2 style = (K0.b_2) second;
                Float floatSize = (Float) third;
                String safeName = (String) first;
                ComposeComponentsKt.TextWithOptionalIcon(safeName, floatSize, style, composer, newFlags);
                return number.F_2.a;
            }
            case 11: {
                changed.intValue();
                int newFlags = C0.d_2.Y(flags | 1);
                CardsKt.surveyDialog((AppContainer) first, (t4.a_2) third, (t4.c_2) second, composer, newFlags);
                return number.F_2.a;
            }
            case 12: {
                changed.getClass();
                int newFlags = C0.d_2.Y(flags | 1);
                t4.a_2 dismiss = (t4.a_2) second;
                String eventId = (String) first;
                FeedApi dependencies = (FeedApi) third;
                AppScreens.ReferralScreen(dependencies, dismiss, eventId, composer, newFlags);
                return number.F_2.a;
            }
            // Reached by mode 13 and by any value outside 0 to 12, including negatives.
            default: {
                changed.getClass();
                int newFlags = C0.d_2.Y(flags | 1);
                DataApi dependencies = (DataApi) third;
                t4.a_2 action = (t4.a_2) second;
                MediaApi adsApi = (MediaApi) first;
                AppScreens.SubscriptionScreen(adsApi, dependencies, action, composer, newFlags);
                return number.F_2.a;
            }
        }
    }
}
