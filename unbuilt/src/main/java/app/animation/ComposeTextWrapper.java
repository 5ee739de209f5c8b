/*
 * Captures the eleven arguments of AnimationComposables.showWideText: six strings, a modifier, a
 * long, a callback and two int masks. On invoke it passes them back unchanged, except that changed
 * is ORed with 1 and run through C0.d_2.Y.
 */
package app.animation;

/** Restart callback that re-invokes the wide text composable with the captured arguments. */
public final class ComposeTextWrapper implements t4.e_2 {
    public final String first;
    public final String second;
    public final O0.o_2 modifier;
    public final String third;
    public final String fourth;
    public final String fifth;
    public final long value;
    public final String sixth;
    public final t4.a_2 onTap;
    public final int changed;
    public final int defaults;

    public ComposeTextWrapper(String first, String second, O0.o_2 modifier, String third, String fourth, String fifth, long value, String sixth, t4.a_2 onTap, int changed, int defaults) {
        this.first = first;
        this.second = second;
        this.modifier = modifier;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.value = value;
        this.sixth = sixth;
        this.onTap = onTap;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        C0.m_2 composer = (C0.m_2) composerObj;
        ((Integer) changedObj).getClass();
        // The Integer argument is only dereferenced, so a null throws NullPointerException;
        // defaults passes through as stored.
        int flags = C0.d_2.Y(changed | 1);
        AnimationComposables.showWideText(first, second, modifier, third, fourth, fifth, value, sixth, onTap, composer, flags, defaults);
        return number.F_2.a;
    }
}
