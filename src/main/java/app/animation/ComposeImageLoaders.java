/*
 * Draws SVG icons from the icons folder under android_asset with Compose's Image, fetched and
 * decoded by Coil's SvgDecoder, and optionally tinted. Each method opens a restart group and folds
 * the change state of its arguments into a bit mask. It skips the body when the mask shows nothing
 * changed. On closing the group it registers a lambda that calls the same method again with the
 * captured arguments.
 */
package app.animation;

import android.content.Context;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.ui.util.ComposeUtils;
import coil.compose.AsyncImagePainter;
import coil.decode.SvgDecoder;
import coil.request.ImageRequest;
import kotlin.Unit;

/** Composables that show images and SVG icons from the app's assets through Coil. */
public abstract class ComposeImageLoaders {
    /**
     * After bit 0, each parameter takes three bits of changed: iconName 1–3, modifier 4–6, size
     * 7–9, tint 10–12. For a slot the caller left empty, a change check writes 4 for changed and 2
     * for unchanged.
     */
    public static final void loadTintedIcon(String iconName, Modifier modifier,
                                            float size, Color tint, Composer composer, int changed) {
        Modifier modifier2;
        Composer impl = composer.startRestartGroup(-863661281);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty = changed | (impl.changed(iconName) ? 4 : 2);
        }
        // 48 marks the modifier slot without inspecting it. The caller's modifier, or
        // Modifier.Companion for null, is drawn and captured on both the full composition and the
        // skip path.
        int flags = dirty | 48;
        if ((changed & 384) == 0) {
            flags |= impl.changed(size) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            flags |= impl.changed(tint) ? 2048 : 1024;
        }
        // Skip when nothing changed since the last composition.
        if ((flags & 1171) == 1170 && impl.getSkipping()) {
            impl.skipToGroupEnd();
            modifier2 = modifier;
        } else {
            modifier2 = modifier != null ? modifier : Modifier.Companion;
            Context context = (Context) impl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            ImageRequest request = new ImageRequest.Builder(context)
                    .data("file:///android_asset/icons/".concat(iconName))
                    .decoderFactory(new SvgDecoder.Factory())
                    .build();
            AsyncImagePainter painter = ComposeUtils.rememberAsyncImagePainter(request, impl, 0);
            ContentScale scale = ContentScale.Companion.getFit();
            ColorFilter colorFilter = null;
            // A null tint leaves colorFilter null, so the icon keeps its own colors.
            if (tint != null) {
                colorFilter = ComposeUtils.tint(tint);
            }
            // 24624 is 48 plus 24576, marking the null description (slot 1) and the Fit scale
            // (slot 4) as static. Default mask 40 sets bits 3 and 5, so alignment and alpha fall
            // back to Image's defaults and the 0.0f is not used.
            ImageKt.Image(painter, null, ComposeUtils.size(modifier2, size), null, scale, 0.0f, colorFilter, impl, 24624, 40);
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        // With no scope nothing is registered. The lambda passes the original changed again, not
        // flags.
        if (scope != null) {
            scope.updateScope((c, ch) -> { loadTintedIcon(iconName, modifier2, size, tint, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1)); return Unit.INSTANCE; });
        }
    }

    public static final void loadIcon(String iconName, Modifier modifier,
                                      float size, Composer composer, int changed) {
        Modifier modifier2;
        Composer impl = composer.startRestartGroup(795248273);
        int flags = ((changed & 6) == 0 ? changed | (impl.changed(iconName) ? 4 : 2) : changed) | 48;
        if ((changed & 384) == 0) {
            flags |= impl.changed(size) ? 256 : 128;
        }
        // Skip when nothing changed since the last composition.
        if ((flags & 147) == 146 && impl.getSkipping()) {
            impl.skipToGroupEnd();
            modifier2 = modifier;
        } else {
            modifier2 = modifier != null ? modifier : Modifier.Companion;
            Context context = (Context) impl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            ImageRequest request = new ImageRequest.Builder(context)
                    .data("file:///android_asset/icons/".concat(iconName))
                    .decoderFactory(new SvgDecoder.Factory())
                    .build();
            AsyncImagePainter painter = ComposeUtils.rememberAsyncImagePainter(request, impl, 0);
            ContentScale scale = ContentScale.Companion.getFit();
            // Default mask 104 adds bit 6 to 40, so colorFilter also takes Image's default and no
            // tint is applied.
            ImageKt.Image(painter, null, ComposeUtils.size(modifier2, size), null, scale, 0.0f, null, impl, 24624, 104);
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, ch) -> { loadIcon(iconName, modifier2, size, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1)); return Unit.INSTANCE; });
        }
    }
}
