/*
 * Compose restart lambda that redraws an item card from its captured title, style, sizes, padding,
 * subtitle, click handler and three content slots.
 */
package app.onboarding;

import app.compose.ComposeUpdater;
import app.compose.Composer;
import app.functions.Action;
import app.functions.Function1;
import app.functions.Function2;
import app.render.CardStyle;
import number.Unit;

public final class StyledCard implements Function2 {
    public final String title;
    public final CardStyle shape;
    /**
     * width, height and padding are floats forwarded to ItemCard as stored, with no check here.
     */
    public final float width;
    public final float height;
    public final float padding;
    public final String subtitle;
    public final Function1 onClick;
    public final Action icon;
    public final Action leading;
    public final Action trailing;
    public final int changed;

    public StyledCard(String title, CardStyle shape, float width, float height, float padding, String subtitle, Function1 onClick, Action icon, Action leading, Action trailing, int changed) {
        this.title = title;
        this.shape = shape;
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.icon = icon;
        this.leading = leading;
        this.trailing = trailing;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // Sets the lowest bit of the captured flags before updating them (for example, 16 becomes
        // 17).
        int changed1 = ComposeUpdater.updateChangedFlags(changed | 1);
        Action leading1 = leading;
        Action trailing1 = trailing;
        // Arguments keep the constructor order, with icon before leading and trailing.
        ComposeComponents.ItemCard(title, shape, width, height, padding, subtitle, onClick, icon, leading1, trailing1, composer, changed1);
        return Unit.INSTANCE;
    }
}
