/*
 * Runnable bound to a Toolbar, where kind picks the work. Kind 0 collapses the item expanded by
 * the toolbar's C0 presenter and does nothing if there is no presenter or no expanded item. Any
 * other kind calls toolbar.m().
 */
package app.widget;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarTask implements Runnable {
    public final int kind;
    public final Toolbar toolbar;

    public ToolbarTask(Toolbar toolbar, int kind) {
        this.kind = kind;
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0: {
                ExpandedActionViewPresenter presenter = this.toolbar.C0;
                l.k_2 item = null;
                if(presenter != null) {
                    item = presenter.expandedItem;
                }
                if(item != null) {
                    item.collapseActionView();
                }
                return;
            }
            default: {
                this.toolbar.m();
            }
        }
    }
}
