/*
 * Compose restart lambda that redraws a phone field from its captured texts, duration, enabled and
 * visible flags, click handler and two slots, by calling phoneField with them.
 */
package app.onboarding;

import app.compose.ComposeUpdater;
import app.compose.Composer;
import app.functions.Action;
import app.functions.Function1;
import app.functions.Function2;
import number.Unit;

public final class TimedContentAction implements Function2 {
    public final String title;
    public final String subtitle;
    public final String prefix;
    public final String suffix;
    /**
     * A long duration forwarded to phoneField unchanged. No unit or range is enforced here.
     */
    public final long duration;
    public final boolean enabled;
    public final boolean visible;
    public final Function1 onClick;
    public final Action icon;
    public final Action trailing;
    public final int changed;

    public TimedContentAction(String title, String subtitle, String prefix, String suffix, long duration, boolean enabled, boolean visible, Function1 onClick, Action icon, Action trailing, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.prefix = prefix;
        this.suffix = suffix;
        this.duration = duration;
        this.enabled = enabled;
        this.visible = visible;
        this.onClick = onClick;
        this.icon = icon;
        this.trailing = trailing;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // Sets the lowest bit of the captured flags before updating them (for example, 2 becomes
        // 3).
        int changed1 = ComposeUpdater.updateChangedFlags(changed | 1);
        Action icon1 = icon;
        Action trailing1 = trailing;
        // Arguments keep the constructor order, with prefix before suffix and enabled before
        // visible.
        InterestsComposables.phoneField(title, subtitle, prefix, suffix, duration, enabled, visible, onClick, icon1, trailing1, composer, changed1);
        return Unit.INSTANCE;
    }
}
