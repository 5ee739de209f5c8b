/*
 * Two-argument callable whose mode picks the call. Mode 0 calls
 * ComposeComponentsKt.showSectionTitle, and any other mode calls CardsKt.drawLabeledText. Either
 * call gets the stored label, checked flag and modifier plus the first argument, and the result is
 * number.F_2.a.
 */
package app.render;

import app.ui.components.CardsKt;
import app.onboarding2.ComposeComponentsKt;

public final class ToggleLambda implements t4.e_2 {
    public final int mode;
    public final String label;
    public final boolean checked;
    public final O0.o_2 modifier;
    public final int flags;

    @Override
    public final Object invoke(Object a, Object b) {
        // Both branches set the lowest bit of flags before C0.d_2.Y, so 2 becomes 3 and 3 stays 3.
        switch (this.mode) {
            case 0:
                C0.m_2 c = (C0.m_2) a;
                ((Integer) b).getClass();
                ComposeComponentsKt.showSectionTitle(this.label, this.checked, this.modifier, c, C0.d_2.Y(this.flags | 1));
                return number.F_2.a;
            default:
                C0.m_2 c2 = (C0.m_2) a;
                ((Integer) b).getClass();
                CardsKt.drawLabeledText(this.label, this.checked, this.modifier, c2, C0.d_2.Y(this.flags | 1));
                return number.F_2.a;
        }
    }

    /**
     * The last argument selects mode and the one before it becomes flags.
     */
    public ToggleLambda(String str, boolean z, O0.o_2 modifier, int i, int i2) {
        this.mode = i2;
        this.label = str;
        this.checked = z;
        this.modifier = modifier;
        this.flags = i;
    }
}
