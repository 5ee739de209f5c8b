/*
 * Click listener whose kind selects both the target's type and the behavior. The ViewGroup
 * constructor serves kind 0 with a Toolbar, where a click collapses the expanded item, and other
 * kinds with a TrackSelectionView, where a click edits the override map V and then calls a(). The
 * second constructor fixes kind 1 with a ToolbarWrapper. The casts in onClick fail if kind and
 * target type disagree.
 */
package app.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.appcompat.widget.Toolbar;
import androidx.media3.ui.TrackSelectionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickListener(ViewGroup group, int kind) {
        this.kind = kind;
        this.target = group;
    }

    public ViewClickListener(ToolbarWrapper wrapper) {
        this.kind = 1;
        this.target = wrapper;
        wrapper.toolbar.getContext();
    }

    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            case 0: {
                ExpandedActionViewPresenter presenter = ((Toolbar)this.target).C0;
                l.k_2 item = null;
                if(presenter != null) {
                    item = presenter.expandedItem;
                }
                if(item != null) {
                    item.collapseActionView();
                }
                return;
            }
            case 1: {
                ToolbarWrapper wrapper = (ToolbarWrapper)this.target;
                if(wrapper.windowCallback != null) {
                    wrapper.getClass();
                }
                return;
            }
            default: {
                TrackSelectionView selectionView = (TrackSelectionView)this.target;
                HashMap overrides = selectionView.V;
                // Clicking R sets d0 true and clears all overrides, and clicking S sets d0 false
                // and clears them. Any other view must be a CheckedTextView tagged with a v3.K_2,
                // whose fields a and b give the group and the track index.
                if(view == selectionView.R) {
                    selectionView.d0 = true;
                    overrides.clear();
                }
                else if(view == selectionView.S) {
                    selectionView.d0 = false;
                    overrides.clear();
                }
                else {
                    selectionView.d0 = false;
                    Object tag = view.getTag();
                    Objects.requireNonNull(tag);
                    v3.K_2 trackTag = (v3.K_2)tag;
                    r2.V group = trackTag.a;
                    r2.P_2 groupId = group.b;
                    r2.Q_2 override = (r2.Q_2)overrides.get(groupId);
                    int trackIndex = trackTag.b;
                    // With no override for this group, the click starts one holding just this
                    // track. When a0 is false, overrides for other groups are dropped first, so
                    // only one group keeps an override.
                    if(override == null) {
                        if(!selectionView.a0 && overrides.size() > 0) {
                            overrides.clear();
                        }
                        overrides.put(groupId, new r2.Q_2(groupId, Y3.G_2.p(trackIndex)));
                    }
                    else {
                        // override.b is copied before editing, and a new r2.Q_2 is stored instead
                        // of the old one being changed.
                        ArrayList indices = new ArrayList(override.b);
                        boolean checked = ((CheckedTextView)view).isChecked();
                        boolean multiSelect = selectionView.W && group.c;
                        // A checked track can be removed in multi-select (W set and the group's c
                        // true), or when a0 is set and U has more than one entry. For example,
                        // with W false, a0 true and U of size 1, clicking a checked track changes
                        // nothing.
                        boolean removable = multiSelect || selectionView.a0 && selectionView.U.size() > 1;
                        if(checked && removable) {
                            indices.remove(Integer.valueOf(trackIndex));
                            // Removing the last index drops the group's override entirely rather
                            // than storing an empty list.
                            if(indices.isEmpty()) {
                                overrides.remove(groupId);
                            }
                            else {
                                overrides.put(groupId, new r2.Q_2(groupId, indices));
                            }
                        }
                        else if(!checked) {
                            // An unchecked track is appended in multi-select; otherwise it
                            // replaces the list with just itself.
                            if(multiSelect) {
                                indices.add(Integer.valueOf(trackIndex));
                                overrides.put(groupId, new r2.Q_2(groupId, indices));
                            }
                            else {
                                overrides.put(groupId, new r2.Q_2(groupId, Y3.G_2.p(trackIndex)));
                            }
                        }
                    }
                }
                // Every path through this branch, R and S included, ends by calling a() on the
                // view.
                selectionView.a();
            }
        }
    }
}
