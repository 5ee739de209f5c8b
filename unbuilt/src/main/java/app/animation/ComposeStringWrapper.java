/*
 * Captures a text, modifier and tap callback, and on invoke calls drawTextActionAlt in mode 0 or
 * drawTextAction otherwise. Before either call, changed is ORed with 1 and run through C0.d_2.Y.
 * The constructor's parameter order fixes the mode.
 */
package app.animation;

/**
 * Restart callback that re-invokes a text-with-action composable with the captured
 * arguments; {@link #mode} selects the composable.
 */
public final class ComposeStringWrapper implements t4.e_2 {
    public final int mode;
    public final String text;
    public final O0.o_2 modifier;
    public final t4.a_2 onTap;
    public final int changed;

    /**
     * Modifier before onTap selects mode 1, drawTextAction.
     */
    public ComposeStringWrapper(String text, O0.o_2 modifier, t4.a_2 onTap, int changed) {
        this.mode = 1;
        this.text = text;
        this.modifier = modifier;
        this.onTap = onTap;
        this.changed = changed;
    }

    /**
     * onTap before modifier selects mode 0, drawTextActionAlt.
     */
    public ComposeStringWrapper(String text, t4.a_2 onTap, O0.o_2 modifier, int changed) {
        this.mode = 0;
        this.text = text;
        this.onTap = onTap;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int mode = this.mode;
        C0.m_2 composer = (C0.m_2) composerObj;
        ((Integer) changedObj).getClass();
        switch (mode) {
            case 0: {
                int flags = C0.d_2.Y(changed | 1);
                // Both calls take flags and composer first, then modifier, text and onTap.
                AnimationComposables.drawTextActionAlt(flags, composer, modifier, text, onTap);
                return number.F_2.a;
            }
            default: {
                int flags = C0.d_2.Y(changed | 1);
                AnimationComposables.drawTextAction(flags, composer, modifier, text, onTap);
                return number.F_2.a;
            }
        }
    }
}
