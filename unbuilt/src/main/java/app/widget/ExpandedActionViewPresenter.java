/*
 * Moves one item's view into the Toolbar and back out again. f detaches item.z from any other
 * parent and adds it with viewType 2. It then moves every other child except toolbar.P into
 * toolbar.w0. k removes that view and toolbar.W and then re-adds the stashed children. The
 * expandedItem field links the two calls and is cleared on collapse. Before g replaces the menu,
 * it hands the expanded item to the old menu's d. b collapses the item when the current menu no
 * longer contains it.
 */
package app.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public final class ExpandedActionViewPresenter implements l.q_2 {
    public l.j menu;
    public l.k_2 expandedItem;
    public final Toolbar toolbar;

    public ExpandedActionViewPresenter(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final void c(l.j menu, boolean z) {
    }

    @Override
    public final boolean k(l.k_2 item) {
        Toolbar toolbar = this.toolbar;
        // toolbar.a0 holds the expanded view, and the SearchView reset below runs only when that
        // view is a k.a_2.
        View actionView = toolbar.a0;
        if(actionView instanceof k.a_2) {
            SearchView searchView = (SearchView)((k.a_2)actionView);
            SearchView.SearchAutoComplete queryText = searchView.h0;
            // Clearing the query, restoring the IME options that f saved in P0 and clearing O0
            // undo what f set up, so the next expand repeats its setup.
            queryText.setText("");
            queryText.setSelection(queryText.length());
            searchView.N0 = "";
            searchView.clearFocus();
            searchView.u(true);
            queryText.setImeOptions(searchView.P0);
            searchView.O0 = false;
        }
        toolbar.removeView(toolbar.a0);
        toolbar.removeView(toolbar.W);
        toolbar.a0 = null;
        ArrayList hiddenViews = toolbar.w0;
        // f stashed children while scanning from the last child down. Re-adding from the end of w0
        // therefore appends the first original child first and restores the original order.
        for(int i = hiddenViews.size() - 1; i >= 0; --i) {
            toolbar.addView(((View)hiddenViews.get(i)));
        }
        hiddenViews.clear();
        this.expandedItem = null;
        toolbar.requestLayout();
        // B goes back to false before item.n.o(false) is called, mirroring f, which sets B to true
        // before the same call.
        item.B = false;
        item.n.o(false);
        toolbar.t();
        return true;
    }

    @Override
    public final boolean f(l.k_2 item) {
        Toolbar toolbar = this.toolbar;
        toolbar.c();
        // addView throws IllegalStateException for a child that already has a parent, so toolbar.W
        // is detached from any other parent before being added.
        ViewParent buttonParent = toolbar.W.getParent();
        if(buttonParent != toolbar) {
            if(buttonParent instanceof ViewGroup) {
                ((ViewGroup)buttonParent).removeView(toolbar.W);
            }
            toolbar.addView(toolbar.W);
        }
        View view = item.z;
        if(view == null) {
            view = null;
        }
        toolbar.a0 = view;
        this.expandedItem = item;
        ViewParent viewParent = view.getParent();
        if(viewParent != toolbar) {
            if(viewParent instanceof ViewGroup) {
                ((ViewGroup)viewParent).removeView(toolbar.a0);
            }
            ToolbarLayoutParams layoutParams = Toolbar.g();
            // Only bits 0x70 of toolbar.f0 are kept and 0x800003 is added to them; for example, f0
            // = 0x11 contributes 0x10, giving 0x800013.
            layoutParams.gravity = 0x800003 | toolbar.f0 & 0x70;
            // viewType 2 marks the expanded view, so the loop below keeps it in place instead of
            // stashing it.
            layoutParams.viewType = 2;
            toolbar.a0.setLayoutParams(layoutParams);
            toolbar.addView(toolbar.a0);
        }
        // Scanning from the end lets removeViewAt(i) run without shifting the children still to be
        // visited.
        for(int i = toolbar.getChildCount() - 1; i >= 0; --i) {
            View child = toolbar.getChildAt(i);
            if(((ToolbarLayoutParams)child.getLayoutParams()).viewType != 2 && child != toolbar.P) {
                toolbar.removeViewAt(i);
                toolbar.w0.add(child);
            }
        }
        toolbar.requestLayout();
        item.B = true;
        item.n.o(false);
        View actionView = toolbar.a0;
        if(actionView instanceof k.a_2) {
            SearchView searchView = (SearchView)((k.a_2)actionView);
            // O0 guards this setup, so a repeat expand does not overwrite P0 with options that
            // already carry 0x2000000. For example, options 6 are saved to P0 and 0x2000006 is
            // applied.
            if(!searchView.O0) {
                searchView.O0 = true;
                TextView queryText = searchView.h0;
                queryText.setImeOptions((searchView.P0 = queryText.getImeOptions()) | 0x2000000);
                queryText.setText("");
                searchView.setIconified(false);
            }
        }
        toolbar.t();
        return true;
    }

    @Override
    public final boolean h() {
        // Always false, as is i below.
        return false;
    }

    @Override
    public final void g(Context context, l.j newMenu) {
        l.j oldMenu = this.menu;
        if(oldMenu != null) {
            l.k_2 item = this.expandedItem;
            if(item != null) {
                oldMenu.d(item);
            }
        }
        this.menu = newMenu;
    }

    @Override
    public final boolean i(l.u_2 subMenu) {
        return false;
    }

    @Override
    public final void b() {
        if(this.expandedItem != null) {
            l.j currentMenu = this.menu;
            if(currentMenu != null) {
                // If expandedItem sits at any index of the current menu it stays expanded. If the
                // menu is null or lacks the item, k collapses it.
                int count = currentMenu.f.size();
                for(int i = 0; i < count; ++i) {
                    if(this.menu.getItem(i) == this.expandedItem) {
                        return;
                    }
                }
            }
            this.k(this.expandedItem);
        }
    }
}
