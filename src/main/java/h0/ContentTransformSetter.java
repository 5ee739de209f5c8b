package h0;

import androidx.compose.animation.ContentTransform;
import androidx.compose.animation.SizeTransform;

/** Sets a ContentTransform's size transform, as compiled code does (its setter is internal to compose-animation). */
final class ContentTransformSetter {
    private ContentTransformSetter() {
    }

    static void set(ContentTransform transform, SizeTransform sizeTransform) {
        transform.setSizeTransform$animation_release(sizeTransform);
    }
}
