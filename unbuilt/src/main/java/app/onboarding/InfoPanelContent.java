/*
 * Compose restart lambda that captures an info panel's texts, items, size, spacing and content
 * slot. It redraws the panel by calling InfoPanel with those values and the current composer.
 */
package app.onboarding;

import java.util.List;

import app.compose.ComposeUpdater;
import app.compose.Composer;
import app.functions.Action;
import app.functions.Function2;
import number.Unit;

public final class InfoPanelContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final String note;
    public final List items;
    /**
     * width, height and spacing are floats passed to InfoPanel without any check or scaling here.
     */
    public final float width;
    public final float height;
    public final float spacing;
    public final Action content;
    public final int changed;

    public InfoPanelContent(String title, String subtitle, String note, List items, float width, float height, float spacing, Action content, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.note = note;
        this.items = items;
        this.width = width;
        this.height = height;
        this.spacing = spacing;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // Sets the lowest bit of the captured flags before updating them, so 0 becomes 1 and 2
        // becomes 3.
        int changed1 = ComposeUpdater.updateChangedFlags(changed | 1);
        List items1 = items;
        float spacing1 = spacing;
        Action content1 = content;
        ComposeComponents.InfoPanel(title, subtitle, note, items1, width, height, spacing1, content1, composer, changed1);
        return Unit.INSTANCE;
    }
}
