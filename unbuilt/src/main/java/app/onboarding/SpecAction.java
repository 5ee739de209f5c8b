/*
 * Two-argument callback that replays ThumbnailContent with a stored PhotoCellState and O0.o_2
 * value. The first argument is cast as the composer and the stored flags get their low bit set.
 * Both switch branches make the same call, so kind does not change the result.
 */
package app.onboarding;

public final class SpecAction implements t4.e_2 {
    public final int kind;
    public final PhotoCellState owner;
    public final O0.o_2 modifier;
    public final int flags;

    public SpecAction(PhotoCellState owner, O0.o_2 modifier, int flags, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int which = kind;
        C0.m_2 composer = (C0.m_2) p1;
        ((Integer) p2).intValue();
        switch (which) {
            case 0: {
                // With flags 0, the value passed to C0.d_2.Y is 1.
                int changed = C0.d_2.Y(flags | 1);
                MediaContentKt.ThumbnailContent(owner, modifier, composer, changed);
                return number.F_2.a;
            }
            default: {
                int changed = C0.d_2.Y(flags | 1);
                MediaContentKt.ThumbnailContent(owner, modifier, composer, changed);
                return number.F_2.a;
            }
        }
    }
}
