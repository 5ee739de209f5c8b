/*
 * Static pass-throughs that read and set the selected-child-view-enabled flag of the given
 * AbsListView.
 */
package app.widget;

import android.widget.AbsListView;

public abstract class AbsListViewCompat {
    public static boolean isSelectedChildViewEnabled(AbsListView listView) {
        return listView.isSelectedChildViewEnabled();
    }

    public static void setSelectedChildViewEnabled(AbsListView listView, boolean z) {
        listView.setSelectedChildViewEnabled(z);
    }
}
