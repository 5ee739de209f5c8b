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

    public static final void loadIcon(String iconName, O0.o_2 modifier,
                                      float size, C0.m_2 composer, int changed) {
        O0.o_2 modifier2;
        C0.q_2 impl = (C0.q_2) composer;
        impl.Y(795248273);
        // 48 marks the modifier slot unchecked; the skip test then uses the same 147/146 masks as
        // loadImage.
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
            // Restarts through mode 0 of ComposeIconWrapper with the original changed value.
            scope.d = new ComposeIconWrapper(iconName, modifier2, size, changed);
        }
    }
}
