/*
 * Compose restart lambda that redraws a profile carousel from its captured item and key lists,
 * start and end positions, change and done callbacks, and a content slot.
 */
package app.onboarding;

import java.util.ArrayList;

import app.compose.ComposeUpdater;
import app.compose.Composer;
import app.functions.Action;
import app.functions.Function1;
import app.functions.Function2;
import app.input.AppScreens;
import number.Unit;

public final class ListContentAction implements Function2 {
    public final ArrayList items;
    public final ArrayList keys;
    /**
     * start and end are passed on without any check against the size of items.
     */
    public final int start;
    public final int end;
    public final Function1 onChange;
    public final Function1 onDone;
    public final Action content;
    public final int changed;

    public ListContentAction(ArrayList items, ArrayList keys, int start, int end, Function1 onChange, Function1 onDone, Action content, int changed) {
        this.items = items;
        this.keys = keys;
        this.start = start;
        this.end = end;
        this.onChange = onChange;
        this.onDone = onDone;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // Sets the lowest bit of the captured flags before updating them (for example, 8 becomes
        // 9).
        int changed1 = ComposeUpdater.updateChangedFlags(changed | 1);
        ArrayList items1 = items;
        ArrayList keys1 = keys;
        Function1 onDone1 = onDone;
        Action content1 = content;
        // Arguments keep the constructor order, with onChange before onDone.
        AppScreens.ProfileCarousel(items1, keys1, start, end, onChange, onDone1, content1, composer, changed1);
        return Unit.INSTANCE;
    }
}
