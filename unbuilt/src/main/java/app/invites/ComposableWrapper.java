/*
 * Carries the arguments of one of three composable calls and replays it when invoked with a
 * Composer and an int: an info row, a selectable text, or a voice intro screen. The constructor
 * used sets type to 0, 2 or 1 and decides which field holds which argument. invoke casts the
 * fields back and passes the stored int through C0.d_2.Y with its lowest bit set.
 */
package app.invites;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.events.screen.CardComposables;
import app.ui.components.CardsKt;
import app.voice.VoiceInterviewScreensKt;

public final class ComposableWrapper implements Function2 {
    public final String dependency2;
    /**
     * Holds a String in type 0, the O0.o_2 in type 1, and the second Function0 in type 2.
     */
    public final Object dependency;

    public final Function0 func;

    /**
     * Holds the changed int from each constructor; every branch ORs 1 into it before calling
     * C0.d_2.Y.
     */
    public final int bool;
    public final boolean condition;
    public final int type;

    public ComposableWrapper(String a, String d, boolean condition, Function0 callback, int changed) {
        this.type = 0;
        this.dependency2 = a;
        this.dependency = d;
        this.condition = condition;
        this.func = callback;
        this.bool = changed;
    }

    public ComposableWrapper(boolean condition, String promptId, Function0 onLoadHistory,
                                       Function0 sendMessage, int changed) {
        this.type = 2;
        this.condition = condition;
        this.dependency2 = promptId;
        this.func = onLoadHistory;
        this.dependency = sendMessage;
        this.bool = changed;
    }

    /**
     * Type 1 takes its arguments in a different order from the other constructors, with changed
     * first and condition last.
     */
    public ComposableWrapper(int changed, O0.o_2 mapper, String function, Function0 lambda,
                                      boolean condition) {
        this.type = 1;
        this.dependency2 = function;
        this.condition = condition;
        this.func = lambda;
        this.dependency = mapper;
        this.bool = changed;
    }

    @Override public final Object invoke(Object o, Object o2) {
        switch (type) {
            case 0: {
                Composer composer = (Composer) o;
                ((Integer) o2).intValue();
                // OR with 1 sets the lowest bit whatever the stored value is, e.g. 6 becomes 7 and
                // 7 stays 7.
                int changed = C0.d_2.Y(bool | 1);
                CardsKt.InfoRow(
                        dependency2, (String) dependency,
                        condition, func,
                        composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) o;
                ((Integer) o2).getClass();
                int changed = C0.d_2.Y(bool | 1);
                Function0 description = func;
                O0.o_2 modifier = (O0.o_2) dependency;
                // The call order is string, condition, function, mapper, which differs from the
                // order of the type 1 constructor.
                CardComposables.renderSelectableText(
                        dependency2, condition, description, modifier, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) o;
                ((Integer) o2).intValue();
                int changed = C0.d_2.Y(bool | 1);
                // Here condition comes first, then the String, then both Function0 values.
                VoiceInterviewScreensKt.IntroScreen(
                        condition, dependency2, func,
                        (Function0) dependency, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
