/*
 * Stores the arguments of one of three composable calls and replays it for a given Composer: the
 * invite tabs content, a rows list, or a survey category item. The first constructor fixes type 1,
 * and the second takes the type from its caller, so it serves types 0 and 2. service, options and
 * callback2 must hold the types that invoke casts them to for that type.
 */
package app.invites;

import java.util.List;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.delegate.AppUtilsKt;
import app.events.screen.CardComposables;
import app.profile2.PlEditPhoto;
import app.profile2.PlEditState;
import app.profile2.PlEditTaps;
import app.profile2.SurveyComponentsKt;

public final class ListComposable implements Function2 {
    public final Object service;
    /**
     * Holds a Function0 in type 0, the O0.o_2 in type 1, and a PlEditState in every other type.
     */
    public final Object options;
    public final Object callback2;
    public final int changed;
    public final int type;
    /**
     * Holds the tab's companion value in type 0 and the photo's companion value in type 2; in type
     * 1 it is the value that invoke feeds to C0.d_2.Y.
     */
    public final int index;

    /**
     * Type 1 constructor: the list goes into service and the modifier into options.
     */
    public ListComposable(List options, O0.o_2 modifier, Function1 callback,
                                    int index, int changed) {
        this.type = 1;
        this.service = options;
        this.options = modifier;
        this.callback2 = callback;
        this.index = index;
        this.changed = changed;
    }

    /**
     * General constructor; if the type given does not match the objects passed, invoke fails with
     * ClassCastException.
     */
    public ListComposable(Object service, int index, Object callback, Object callback2,
                                    int changed, int type) {
        this.type = type;
        this.service = service;
        this.index = index;
        this.options = callback;
        this.callback2 = callback2;
        this.changed = changed;
    }

    @Override public final Object invoke(Object o, Object o2) {
        switch (type) {
            case 0: {
                Composer composer = (Composer) o;
                ((Integer) o2).intValue();
                int changed = C0.d_2.Y(this.changed | 1);
                Function0 callback = (Function0) options;
                Function0 callback2 = (Function0) this.callback2;
                // service is the current InviteTab, and index is passed right after it.
                InviteTab tab = (InviteTab) service;
                CardComposables.TabsContent(
                        tab, index,
                        callback, callback2,
                        composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) o;
                ((Integer) o2).getClass();
                // In this branch the index field goes through C0.d_2.Y with its low bit set, and
                // the changed field becomes the final argument of rowsList.
                int changed = C0.d_2.Y(index | 1);
                Function1 c = (Function1) callback2;
                int i = this.changed;
                AppUtilsKt.rowsList((List) service, (O0.o_2) options, c, composer, changed, i);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) o;
                ((Integer) o2).intValue();
                int changed = C0.d_2.Y(this.changed | 1);
                SurveyComponentsKt.CategoryItem(
                        (PlEditPhoto) service, index,
                        (PlEditState) options, (PlEditTaps) callback2,
                        composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
