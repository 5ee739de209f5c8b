/*
 * Compose restart lambda holding every argument of a chip section, so the section can be drawn
 * again with the same values. On invoke it takes the composer, updates both changed-flag words,
 * and calls chipSection with the captured fields in constructor order.
 */
package app.onboarding;

import app.compose.ComposeUpdater;
import app.compose.Composer;
import app.functions.Action;
import app.functions.Function1;
import app.functions.Function2;
import app.render.ButtonState;
import number.Unit;

public final class ExpandedContentAction implements Function2 {
    public final String label;
    public final boolean enabled;
    public final ButtonState buttonState;
    public final boolean checked;
    public final boolean selected;
    /**
     * Boxed Boolean, so null is a possible value and reaches chipSection unchanged.
     */
    public final Boolean tint;
    public final String description;
    public final int size;
    public final Function1 onClick;
    public final Action icon;
    public final Action trailing;
    public final Action background;
    /**
     * changedA gets its lowest bit set before updating (for example, 4 is sent as the update of
     * 5). changedB is updated without that bit.
     */
    public final int changedA;
    public final int changedB;

    public ExpandedContentAction(String label, boolean enabled, ButtonState buttonState, boolean checked, boolean selected, Boolean tint, String description, int size, Function1 onClick, Action icon, Action trailing, Action background, int changedA, int changedB) {
        this.label = label;
        this.enabled = enabled;
        this.buttonState = buttonState;
        this.checked = checked;
        this.selected = selected;
        this.tint = tint;
        this.description = description;
        this.size = size;
        this.onClick = onClick;
        this.icon = icon;
        this.trailing = trailing;
        this.background = background;
        this.changedA = changedA;
        this.changedB = changedB;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        int changed1 = ComposeUpdater.updateChangedFlags(changedA | 1);
        int changed2 = ComposeUpdater.updateChangedFlags(changedB);
        Action trailing1 = trailing;
        Action background1 = background;
        // The two updated flag words are the last two arguments, in the order changedA then
        // changedB.
        InterestsComposables.chipSection(label, enabled, buttonState, checked, selected, tint, description, size, onClick, icon, trailing1, background1, composer, changed1, changed2);
        return Unit.INSTANCE;
    }
}
