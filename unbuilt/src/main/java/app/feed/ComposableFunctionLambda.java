/*
 * One function object that can call any of six composables, chosen by kind. Three constructors
 * take the same values in different orders, and all of them store those values in content, extra,
 * enabled and $$changed. invoke casts content and extra to the types the chosen composable
 * expects. The caller must therefore pair kind with values of those types, or a ClassCastException
 * follows when it is called. In every branch the flags are $$changed with bit 0x1 set, then run
 * through C0.d_2.Y.
 */
package app.feed;

import androidx.compose.runtime.Composer;
import app.camera.ui.CameraRequestUtils;
import app.chat2.LikesTaps;
import app.chat2.SympathyScreenKt;
import app.chat2.SympathyUiState;
import app.input.AppScreens;
import app.ui.components.CardsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ru.valrarel.app.core.network.api.EventCardDto;

public final class ComposableFunctionLambda implements Function2 {
    public final int kind;
    public final Object content;
    public final Object extra;
    public final boolean enabled;
    public final int $$changed;

    /**
     * Stores modifier in extra, which kinds 1 and 2 read back as O0.o_2.
     */
    public ComposableFunctionLambda(final Object content, final O0.o_2 modifier, final boolean enabled, final int $$changed, int kind) {
        super();
        this.kind = kind;
        this.content = content;
        this.extra = modifier;
        this.enabled = enabled;
        this.$$changed = $$changed;
    }

    public ComposableFunctionLambda(final Object content, final boolean enabled, Object extra, final int $$changed, int kind) {
        this.kind = kind;
        this.content = content;
        this.enabled = enabled;
        this.extra = extra;
        this.$$changed = $$changed;
    }

    /**
     * Stores action in extra, which kind 0, kind 3 and the default branch read back as t4.a_2.
     */
    public ComposableFunctionLambda(final boolean enabled, final t4.a_2 action, final Object content, final int $$changed, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.extra = action;
        this.content = content;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object compose, final Object o) {
        final Composer composer = (Composer) compose;
        ((Number) o).intValue();
        final int changedFlags;

        switch (kind) {
            case 0: {
                changedFlags = C0.d_2.Y(this.$$changed | 0x1);
                CardsKt.renderActionButton((String) this.content, this.enabled, (t4.a_2) this.extra, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                changedFlags = C0.d_2.Y(this.$$changed | 0x1);
                EventCardsKt.EventCardItem((ShareItem) this.content, (O0.o_2) this.extra, this.enabled, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                changedFlags = C0.d_2.Y(this.$$changed | 0x1);
                EventCardsKt.EventCard((EventCardDto) this.content, (O0.o_2) this.extra, this.enabled, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                changedFlags = C0.d_2.Y(this.$$changed | 0x1);
                // SwipeActionCard takes the flags and the composer first, and reads content as the
                // O0.o_2 value and extra as the t4.a_2 value.
                AppScreens.SwipeActionCard(changedFlags, composer, (O0.o_2) this.content, (t4.a_2) this.extra, this.enabled);
                return Unit.INSTANCE;
            }
            case 4: {
                changedFlags = C0.d_2.Y(this.$$changed | 0x1);
                SympathyScreenKt.SympathyContent((SympathyUiState) this.content, this.enabled, (LikesTaps) this.extra, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Every kind outside 0 to 4, for example 5 or -1, lands here and treats both content
            // and extra as t4.a_2.
            default: {
                changedFlags = C0.d_2.Y(this.$$changed | 0x1);
                CameraRequestUtils.ToggleContainer(this.enabled, (t4.a_2) this.extra, (t4.a_2) this.content, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
