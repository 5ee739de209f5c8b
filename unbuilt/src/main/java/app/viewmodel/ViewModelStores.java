/*
 * Finds the ViewModelStoreOwner for the current composition: it reads LocalViewModelStoreOwner
 * through the composer, and when that gives null it asks ViewTreeViewModelStoreOwner for the owner
 * of the view taken from another composition local.
 */
package app.viewmodel;

import C0.B_2;
import C0.Z_2;
import C0.m_2;
import C0.q_2;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;

public abstract class ViewModelStores {

    public static final B_2 LocalViewModelStoreOwner = new B_2(Z_2.U, NullFunction.INSTANCE);

    // Falls back to the owner attached to the current view tree when none is provided.
    public static ViewModelStoreOwner currentViewModelStoreOwner(m_2 $composer) {
        q_2 composer = (q_2) $composer;
        composer.X(-584162872);
        Object owner = (ViewModelStoreOwner)composer.l(LocalViewModelStoreOwner);
        // The view-tree lookup can also return null, and that value is returned without a check.
        if (owner == null) {
            composer.X(1382572291);
            owner = ViewTreeViewModelStoreOwner.get((View)composer.l(AndroidCompositionLocals_androidKt.f));
            composer.q(false);
        }
        composer.q(false);
        return (ViewModelStoreOwner)owner;
    }
}
