/*
 * Applies a set of display-option bits and cached title, subtitle, logo, icon, navigation icon and
 * custom view to a Toolbar. setDisplayOptions acts only on bits that changed, so a cached field
 * must be set before the bit that shows it flips, and toolbar must be non-null.
 */
package app.widget;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarWrapper implements DecorToolbar {
    public Toolbar toolbar;
    public int displayOptions;
    public View customView;
    public Drawable logo;
    public Drawable icon;
    public Drawable navigationIcon;
    public boolean titleSet;
    public CharSequence title;
    public CharSequence subtitle;
    public CharSequence navigationContentDescription;
    public Window.Callback windowCallback;
    public int defaultNavigationContentDescription;
    public Drawable defaultNavigationIcon;

    public final void setDisplayOptions(int options) {
        // The XOR isolates flipped bits. Going from 5 to 12 gives 9, so the logo is refreshed (bit
        // 1) and the title and subtitle are shown (bit 8). The navigation icon, bit 4 in both, is
        // left alone.
        int changed = this.displayOptions ^ options;
        this.displayOptions = options;
        if(changed != 0) {
            if((changed & 4) != 0) {
                if((options & 4) != 0) {
                    this.updateNavigationContentDescription();
                }
                // displayOptions already holds the new value here. The cached navigationIcon is
                // used when set, and defaultNavigationIcon otherwise.
                if((this.displayOptions & 4) != 0) {
                    this.toolbar.setNavigationIcon((this.navigationIcon == null ? this.defaultNavigationIcon : this.navigationIcon));
                }
                else {
                    this.toolbar.setNavigationIcon(null);
                }
            }
            // A change to either bit 1 or bit 2 refreshes the logo, because updateLogo reads both.
            if((changed & 3) != 0) {
                this.updateLogo();
            }
            if((changed & 8) != 0) {
                if((options & 8) != 0) {
                    this.toolbar.setTitle(this.title);
                    this.toolbar.setSubtitle(this.subtitle);
                }
                else {
                    this.toolbar.setTitle(null);
                    this.toolbar.setSubtitle(null);
                }
            }
            if((changed & 16) != 0) {
                // A null customView skips both add and remove, so a view assigned after bit 16 was
                // already set is not attached.
                View view = this.customView;
                if(view != null) {
                    if((options & 16) != 0) {
                        this.toolbar.addView(view);
                    }
                    else {
                        this.toolbar.removeView(view);
                    }
                }
            }
        }
    }

    public final void updateNavigationContentDescription() {
        if((this.displayOptions & 4) != 0) {
            // A null or empty description falls back to the default int resource; nothing happens
            // while bit 4 is clear.
            boolean empty = TextUtils.isEmpty(this.navigationContentDescription);
            Toolbar toolbar = this.toolbar;
            if(!empty) {
                toolbar.setNavigationContentDescription(this.navigationContentDescription);
                return;
            }
            toolbar.setNavigationContentDescription(this.defaultNavigationContentDescription);
        }
    }

    /**
     * Bit 2 clear clears the logo. With bits 1 and 2, logo wins and icon is the fallback. Example:
     * options 3 with a null logo shows icon.
     */
    public final void updateLogo() {
        Drawable drawable;
        int options = this.displayOptions;
        if((options & 2) != 0) {
            if((options & 1) != 0) {
                drawable = this.logo;
                if(drawable == null) {
                    drawable = this.icon;
                }
            }
            else {
                drawable = this.icon;
            }
        }
        else {
            drawable = null;
        }
        this.toolbar.setLogo(drawable);
    }
}
