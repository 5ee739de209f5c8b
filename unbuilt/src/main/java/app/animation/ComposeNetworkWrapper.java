/*
 * Captures the arguments of either AppUtilsKt.infoCard (mode 0) or PhotoComposables.PhotoSheet
 * (mode 1) in one set of fields and passes them back on invoke. Flags is ORed with 1 and run
 * through C0.d_2.Y, while changed is forwarded as stored. The fields are shared between the two
 * forms, so in mode 1 modifier, subtitle, label and content all hold t4.a_2 callbacks.
 */
package app.animation;

import app.delegate.AppUtilsKt;
import app.onboarding.PhotoComposables;
import app.onboarding.PhotoSheetState;

/**
 * Restart callback that re-invokes the info card or the photo sheet with the captured
 * arguments; {@link #mode} selects the composable.
 */
public final class ComposeNetworkWrapper implements t4.e_2 {
    public final int mode;
    public final Object title;
    public final Object modifier;
    public final Object subtitle;
    public final boolean enabled;
    public final t4.a_2 onClick;
    public final Object label;
    public final t4.a_2 onLongClick;
    public final g4.f_2 content;
    public final int flags;
    public final int changed;

    /**
     * Mode 0 mapping: text to title, cta to subtitle, onRetry to onClick, appId to label, onAction
     * to onLongClick.
     */
    public ComposeNetworkWrapper(String text, O0.o_2 modifier, String cta, boolean enabled, t4.a_2 onRetry, String appId, t4.a_2 onAction, t4.e_2 content, int flags, int changed) {
        this.mode = 0;
        this.title = text;
        this.modifier = modifier;
        this.subtitle = cta;
        this.enabled = enabled;
        this.onClick = onRetry;
        this.label = appId;
        this.onLongClick = onAction;
        this.content = content;
        this.flags = flags;
        this.changed = changed;
    }

    /**
     * Mode 1 maps b to onLongClick, c to subtitle, d to label, e to modifier and f to content.
     * Invoke casts each back to t4.a_2 and passes them to PhotoSheet in the order onClick,
     * onLongClick, subtitle, label, modifier, content.
     */
    public ComposeNetworkWrapper(PhotoSheetState a, boolean enabled, t4.a_2 onRetry, t4.a_2 b, t4.a_2 c, t4.a_2 d, t4.a_2 e, t4.a_2 f, int flags, int changed) {
        this.mode = 1;
        this.title = a;
        this.enabled = enabled;
        this.onClick = onRetry;
        this.onLongClick = b;
        this.subtitle = c;
        this.label = d;
        this.modifier = e;
        this.content = f;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int mode = this.mode;
        C0.m_2 composer = (C0.m_2) composerObj;
        ((Integer) changedObj).getClass();
        switch (mode) {
            case 0: {
                int newFlags = C0.d_2.Y(this.flags | 1);
                AppUtilsKt.infoCard((String) title, (O0.o_2) modifier, (String) subtitle, enabled, onClick, (String) label, onLongClick, (t4.e_2) content, composer, newFlags, changed);
                return number.F_2.a;
            }
            default: {
                int newFlags = C0.d_2.Y(this.flags | 1);
                // Unlike flags, changed gets no extra bit and goes through no conversion.
                int changedValue = this.changed;
                PhotoComposables.PhotoSheet((PhotoSheetState) title, enabled, onClick, onLongClick, (t4.a_2) subtitle, (t4.a_2) label, (t4.a_2) modifier, (t4.a_2) content, composer, newFlags, changedValue);
                return number.F_2.a;
            }
        }
    }
}
