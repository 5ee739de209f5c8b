/*
 * Captures the toggle's label, modifier, checked and enabled states, tap callback and two int
 * masks, and on invoke passes them all to AnimationComposables.showToggle.
 */
package app.animation;

/** Restart callback that re-invokes the toggle composable with the captured arguments. */
public final class ComposeFlagWrapper implements t4.e_2 {
    public final String label;
    public final O0.o_2 modifier;
    public final boolean checked;
    public final boolean enabled;
    public final t4.a_2 onTap;
    public final int changed;
    public final int defaults;

    public ComposeFlagWrapper(String label, O0.o_2 modifier, boolean checked, boolean enabled, t4.a_2 onTap, int changed, int defaults) {
        this.label = label;
        this.modifier = modifier;
        this.checked = checked;
        this.enabled = enabled;
        this.onTap = onTap;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        C0.m_2 composer = (C0.m_2) composerObj;
        ((Integer) changedObj).getClass();
        // Only changed gets 1 ORed in and goes through C0.d_2.Y; defaults is forwarded untouched.
        // The Integer argument is dereferenced but its value is unused.
        int flags = C0.d_2.Y(changed | 1);
        AnimationComposables.showToggle(label, modifier, checked, enabled, onTap, composer, flags, defaults);
        return number.F_2.a;
    }
}
