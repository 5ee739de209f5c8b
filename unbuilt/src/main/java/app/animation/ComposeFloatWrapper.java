/*
 * Captures the arguments of AnimationComposables.showImageRow, from text through the int number,
 * and on invoke passes them back. On the way, changed is ORed with 1 and run through C0.d_2.Y,
 * while defaults is unchanged.
 */
package app.animation;

import number.F_2;

/** Restart callback that re-invokes the image row composable with the captured arguments. */
public final class ComposeFloatWrapper implements t4.e_2 {
    public final String text;
    public final O0.o_2 modifier;
    public final l1.j scale;
    public final String desc;
    public final boolean showCTA;
    public final float height;
    public final int number;
    public final int changed;
    public final int defaults;

    public ComposeFloatWrapper(String text, O0.o_2 modifier, l1.j scale, String desc, boolean showCTA, float height, int number, int changed, int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.scale = scale;
        this.desc = desc;
        this.showCTA = showCTA;
        this.height = height;
        this.number = number;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        C0.m_2 composer = (C0.m_2) composerObj;
        ((Integer) changedObj).getClass();
        int flags = C0.d_2.Y(changed | 1);
        AnimationComposables.showImageRow(text, modifier, scale, desc, showCTA, height, number, composer, flags, defaults);
        // F_2 is imported because inside this class the simple name number resolves to the int
        // field, so number.F_2 would not name the package.
        return F_2.a;
    }
}
