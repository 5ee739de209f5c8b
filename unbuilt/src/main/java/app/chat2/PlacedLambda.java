/*
 * Restart lambda that captures ContainerBox's geometry, faded flag and brush style so a Compose
 * recomposition can call it again with the same arguments.
 */
package app.chat2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.CaptureScreenKt;
import graphics.BrushStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlacedLambda implements Function2 {
    public final float $x;
    public final float $y;
    public final float $w;
    public final float $h;
    public final boolean $faded;
    public final BrushStyle $optParameters;
    public final int $changed;

    public PlacedLambda(float f, float f2, float f3, float f4, boolean z, BrushStyle brushStyle, int i) {
        this.$x = f;
        this.$y = f2;
        this.$w = f3;
        this.$h = f4;
        this.$faded = z;
        this.$optParameters = brushStyle;
        this.$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The captured changed bits get their lowest bit set to force the call, then
        // updateChangedFlags adapts them; the Integer passed by the composer is unboxed and not
        // used.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        CaptureScreenKt.ContainerBox(this.$x, this.$y, this.$w, this.$h, this.$faded, this.$optParameters, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
