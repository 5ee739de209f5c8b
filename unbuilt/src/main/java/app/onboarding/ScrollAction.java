/*
 * Two-argument callback that serves two calls through one set of fields. The constructor used
 * fixes kind, and invoke casts the shared Object and Serializable fields back to the types that
 * constructor stored. Kind 0 replays categoryChips with a Boolean, an ArrayList and two t4.c_2
 * handlers; kind 1 replays categoryItem with three strings and one t4.c_2 handler.
 */
package app.onboarding;

import app.render.ButtonState;

import java.io.Serializable;
import java.util.ArrayList;

public final class ScrollAction implements t4.e_2 {
    public final int kind;
    /**
     * Holds a Boolean for kind 0 and a String for kind 1.
     */
    public final Object flag;
    public final Serializable text;
    public final ButtonState modifier;
    public final float scale;
    public final t4.c_2 onFirst;
    /**
     * Holds the second t4.c_2 handler for kind 0 and a String for kind 1. The casts in invoke
     * depend on kind matching the constructor that filled this field.
     */
    public final Object onSecond;
    public final t4.a_2 onDone;
    public final int flags;

    public ScrollAction(Boolean flag, ArrayList text, ButtonState modifier, float scale, t4.c_2 onFirst, t4.c_2 onSecond, t4.a_2 onDone, int flags) {
        this.kind = 0;
        this.flag = flag;
        this.text = text;
        this.modifier = modifier;
        this.scale = scale;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onDone = onDone;
        this.flags = flags;
    }

    /**
     * In this form onSecond carries a String rather than a handler, and text holds a String rather
     * than a list.
     */
    public ScrollAction(String flag, ButtonState modifier, String text, String onSecond, float scale, t4.c_2 onFirst, t4.a_2 onDone, int flags) {
        this.kind = 1;
        this.flag = flag;
        this.modifier = modifier;
        this.text = text;
        this.onSecond = onSecond;
        this.scale = scale;
        this.onFirst = onFirst;
        this.onDone = onDone;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                C0.m_2 composer = (C0.m_2) p1;
                ((Integer) p2).intValue();
                int changed = C0.d_2.Y(flags | 1);
                InterestsComposables.categoryChips(
                    ((Boolean) flag),
                    ((ArrayList) text),
                    modifier,
                    scale,
                    onFirst,
                    ((t4.c_2) onSecond),
                    onDone,
                    composer,
                    changed);
                return number.F_2.a;
            }
            // Every kind other than 0 lands here, and only the second constructor sets such a
            // kind, so the String casts match what was stored.
            default: {
                C0.m_2 composer = (C0.m_2) p1;
                ((Integer) p2).intValue();
                int changed = C0.d_2.Y(flags | 1);
                InterestsComposables.categoryItem(
                    ((String) flag),
                    modifier,
                    ((String) text),
                    ((String) onSecond),
                    scale,
                    onFirst,
                    onDone,
                    composer,
                    changed);
                return number.F_2.a;
            }
        }
    }
}
