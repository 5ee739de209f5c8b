/*
 * Holds a Toolbar reference under the MenuListener interface and declares no methods of its own.
 */
package app.widget;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarMenuListener implements MenuListener {
    public final Toolbar toolbar;

    public ToolbarMenuListener(Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}
