/*
 * Loads pictures from the images folder and SVG icons from the icons folder under android_asset
 * through Coil and draws them into composition. Each method brackets its work between impl.Y with
 * a fixed key and impl.u, and builds a bit mask of argument states. It skips the Coil work when
 * the mask shows every argument unchanged and impl.C() holds; otherwise it builds an ImageRequest
 * and draws it. When impl.u returns a scope, its d field gets a wrapper whose invoke calls the
 * same method with the same arguments.
 */
package app.animation;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import coil.compose.AsyncImagePainter;
import coil.compose.SingletonAsyncImageKt;
import coil.compose.SingletonAsyncImagePainterKt;
import coil.decode.SvgDecoder;
import coil.request.ImageRequest;

/** Composables that show images and SVG icons from the app's assets through Coil. */
public abstract class ComposeImageLoaders {

    /**
     * Slots in changed: path at bits 1–3 (mask 6), modifier at 4–6 (48), contentScale at 7–9
     * (384). A slot's own bits are kept when set; otherwise the result of composerImpl.g picks 4
     * (true) or 2 (false).
     */
    public static final void loadImage(String path, O0.o_2 modifier,
                                       l1.j contentScale, C0.m_2 composer, int changed) {
        int dirty;
        C0.q_2 composerImpl = (C0.q_2) composer;
        composerImpl.Y(1629991019);
        if ((changed & 6) == 0) {
            dirty = changed | (composerImpl.g(path) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerImpl.g(modifier) ? 32 : 16;
        }
        // 384 fills contentScale's slot, so under mask 147 only bit 0, path and modifier decide.
        // Unchanged path and modifier give 2|16|384 = 402, and 402 & 147 = 146, so the call is
        // skipped.
        int flags = dirty | 384;
        // Skip when nothing changed since the last composition.
        if ((flags & 147) == 146 && composerImpl.C()) {
            composerImpl.Q();
        } else {
            l1.M_2 scale = l1.i_2.b;
            Context context = (Context) composerImpl.l(AndroidCompositionLocals_androidKt.b);
            ImageRequest request = new ImageRequest.Builder(context)
                    .data("file:///android_asset/images/".concat(path))
                    .crossfade(true)
                    .build();
            // The mask moves flags' modifier bits (4–6) up three to slot 2 of this call (mask
            // 896). It moves contentScale's bits (7–9) up twelve to slot 6 (mask 3670016), and 48
            // marks the null description in slot 1.
            SingletonAsyncImageKt.AsyncImage_gl8XCv8(request, null, modifier, null, null, null, scale, 0.0f, null, 0, false, null, composerImpl, 48 | (flags << 3 & 896) | (flags << 12 & 3670016), 0, 4024);
            // After this line the wrapper receives scale; on the skip path it receives the
            // caller's contentScale.
            contentScale = scale;
        }
        C0.y0_2 scope = composerImpl.u();
        if (scope != null) {
            // Overload resolution stores path in first, modifier in second and contentScale in
            // third, which mode 1 of ComposeCallWrapper reads back.
            scope.d = new ComposeCallWrapper(path, modifier, contentScale, changed, 1);
        }
    }

    public static final void loadTintedIcon(String iconName, O0.o_2 modifier,
                                            float size, V0.x_2 tint, C0.m_2 composer, int changed) {
        O0.o_2 modifier2;
        C0.q_2 impl = (C0.q_2) composer;
        impl.Y(-863661281);
        int dirty = changed;
        if ((changed & 6) == 0) {
            dirty = changed | (impl.g(iconName) ? 4 : 2);
        }
        int flags = dirty | 48;
        if ((changed & 384) == 0) {
            flags |= impl.d(size) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            flags |= impl.g(tint) ? 2048 : 1024;
        }
        // Skip when nothing changed since the last composition.
        if ((flags & 1171) == 1170 && impl.C()) {
            impl.Q();
            modifier2 = modifier;
        } else {
            modifier2 = O0.l_2.a;
            Context context = (Context) impl.l(AndroidCompositionLocals_androidKt.b);
            ImageRequest request = new ImageRequest.Builder(context)
                    .data("file:///android_asset/icons/".concat(iconName))
                    .decoderFactory(new SvgDecoder.Factory(false, 1, null))
                    .build();
            AsyncImagePainter painter = SingletonAsyncImagePainterKt.rememberAsyncImagePainter_EHKIwbg(request, null, null, null, 0, null, impl, 0, 62);
            l1.M_2 scale = l1.i_2.b;
            V0.n_2 colorFilter = null;
            if (tint != null) {
                ColorFilter nativeColorFilter;
                // From SDK 29 the native filter comes from V0.o_2. Older versions build a
                // PorterDuffColorFilter from the ARGB int of tint.a and the mode V0.S_2.J returns
                // for 5.
                if (Build.VERSION.SDK_INT >= 29) {
                    nativeColorFilter = V0.o_2.a.a(tint.a, 5);
                } else {
                    int argb = V0.S_2.G(tint.a);
                    PorterDuff.Mode mode = V0.S_2.J(5);
                    nativeColorFilter = new PorterDuffColorFilter(argb, mode);
                }
                // A null tint leaves colorFilter null.
                colorFilter = new V0.n_2(tint.a, 5, nativeColorFilter);
            }
            android.support.v4.media.session.b_2.i(painter, androidx.compose.foundation.layout.c_2.m(modifier2, size), null, scale, 0.0f, colorFilter, impl, 24624, 40);
        }
        C0.y0_2 scope = impl.u();
        if (scope != null) {
            // Mode 0 of this wrapper calls loadTintedIcon again with these arguments and the
            // original changed.
            scope.d = new ComposeImageWrapper(iconName, modifier2, size, tint, changed);
        }
    }

    public static final void loadIcon(String iconName, O0.o_2 modifier,
                                      float size, C0.m_2 composer, int changed) {
        O0.o_2 modifier2;
        C0.q_2 impl = (C0.q_2) composer;
        impl.Y(795248273);
        int flags = ((changed & 6) == 0 ? changed | (impl.g(iconName) ? 4 : 2) : changed) | 48;
        if ((changed & 384) == 0) {
            flags |= impl.d(size) ? 256 : 128;
        }
        // Skip when nothing changed since the last composition.
        if ((flags & 147) == 146 && impl.C()) {
            impl.Q();
            modifier2 = modifier;
        } else {
            modifier2 = O0.l_2.a;
            Context context = (Context) impl.l(AndroidCompositionLocals_androidKt.b);
            ImageRequest request = new ImageRequest.Builder(context)
                    .data("file:///android_asset/icons/".concat(iconName))
                    .decoderFactory(new SvgDecoder.Factory(false, 1, null))
                    .build();
            AsyncImagePainter painter = SingletonAsyncImagePainterKt.rememberAsyncImagePainter_EHKIwbg(request, null, null, null, 0, null, impl, 0, 62);
            l1.M_2 scale = l1.i_2.b;
            android.support.v4.media.session.b_2.i(painter, androidx.compose.foundation.layout.c_2.m(modifier2, size), null, scale, 0.0f, null, impl, 24624, 104);
        }
        C0.y0_2 scope = impl.u();
        if (scope != null) {
            // This four-argument constructor fixes mode 0, whose invoke calls loadIcon.
            scope.d = new ComposeIconWrapper(iconName, modifier2, size, changed);
        }
    }
}
