/*
 * Replays CardComposables.renderLabel with the stored title, elevation, bold flag and action
 * callback each time invoke runs.
 */
package app.feed;

import app.events.screen.CardComposables;

public final class TextFieldLambda implements t4.e_2 {

    public final String title;
    public final float elevation;
    public final boolean bold;
    public final t4.a_2 onAction;
    public final int changed;

    public TextFieldLambda(String title, float elevation, boolean bold, t4.a_2 onAction, int changed) {
        this.title = title;
        this.elevation = elevation;
        this.bold = bold;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        C0.m_2 composer = (C0.m_2) composerArg;
        ((Integer) changedArg).getClass();
        // changed gets bit 0 set before C0.d_2.Y. For example, a stored 4 becomes Y(5).
        CardComposables.renderLabel(this.title, this.elevation, this.bold, this.onAction, composer, C0.d_2.Y(this.changed | 1));
        return number.F_2.a;
    }
}
