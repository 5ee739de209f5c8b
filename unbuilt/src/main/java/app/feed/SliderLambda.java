/*
 * Replays CardComposables.drawRatingBar with the stored start, end, value, enabled flag and change
 * callback each time invoke runs.
 */
package app.feed;

import app.events.screen.CardComposables;

public final class SliderLambda implements t4.e_2 {

    public final float start;
    public final float end;
    public final float value;
    public final boolean enabled;
    public final t4.c_2 onValueChange;
    public final int changed;

    public SliderLambda(float start, float end, float value, boolean enabled, t4.c_2 onValueChange, int changed) {
        this.start = start;
        this.end = end;
        this.value = value;
        this.enabled = enabled;
        this.onValueChange = onValueChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        C0.m_2 composer = (C0.m_2) composerArg;
        ((Integer) changedArg).getClass();
        // The values are passed as stored, with no check that value lies between start and end.
        // changed gets bit 0 set.
        CardComposables.drawRatingBar(this.start, this.end, this.value, this.enabled, this.onValueChange, composer, C0.d_2.Y(this.changed | 1));
        return number.F_2.a;
    }
}
