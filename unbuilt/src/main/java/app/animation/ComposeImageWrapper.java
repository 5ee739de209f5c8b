/*
 * Captures either a tinted icon's arguments or a profile banner's state, taps, modifier and size.
 * On invoke it passes them back by mode: 0 to loadTintedIcon, anything else to showBanner. Each
 * constructor fixes its own mode, so first and second always hold the types that branch casts to.
 */
package app.animation;

import app.feed.FiltersTapsState;
import app.feed.FiltersUiState;
import app.feed.ProfileBannerKt;

/**
 * Restart callback that re-invokes either the tinted icon or the profile banner
 * with the captured arguments; {@link #mode} selects the composable.
 */
public final class ComposeImageWrapper implements t4.e_2 {
    public final int mode;
    public final Object first;
    public final Object second;
    public final O0.o_2 modifier;
    public final float size;
    public final int changed;

    public ComposeImageWrapper(String iconName, O0.o_2 modifier, float size, V0.x_2 tint, int changed) {
        this.mode = 0;
        this.first = iconName;
        this.modifier = modifier;
        this.size = size;
        this.second = tint;
        this.changed = changed;
    }

    public ComposeImageWrapper(FiltersUiState state, FiltersTapsState taps, O0.o_2 modifier, float size, int changed) {
        this.mode = 1;
        this.first = state;
        this.second = taps;
        this.modifier = modifier;
        this.size = size;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int mode = this.mode;
        C0.m_2 composer = (C0.m_2) composerObj;
        ((Integer) changedObj).getClass();
        switch (mode) {
            case 0:
                // Each call ORs 1 into changed and runs it through C0.d_2.Y; the stored field is
                // not updated.
                ComposeImageLoaders.loadTintedIcon((String) this.first, modifier, size, (V0.x_2) second, composer, C0.d_2.Y(changed | 1));
                return number.F_2.a;
            default:
                ProfileBannerKt.showBanner((FiltersUiState) first, (FiltersTapsState) second, modifier, size, composer, C0.d_2.Y(changed | 1));
                return number.F_2.a;
        }
    }
}
