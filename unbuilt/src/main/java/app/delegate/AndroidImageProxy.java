/*
 * Adapts an android.media.Image to ImageProxy. Each of the image's planes is wrapped in a
 * PlaneProxy once, at construction. Width, height and close go straight to the image. The image
 * info is fixed at construction from the image's timestamp, empty options and an identity Matrix.
 */
package app.delegate;

import core.MutableOptions;

import android.graphics.Matrix;
import android.media.Image;

import androidx.annotation.NonNull;

public final class AndroidImageProxy implements ImageProxy {

    public final Image image;

    public final PlaneProxy[] planes;

    public final CheckLabels imageInfo;

    public AndroidImageProxy(@NonNull Image image) {
        this.image = image;
        Image.Plane[] imagePlanes = image.getPlanes();
        // A null plane array becomes an empty one, so planes is never null.
        if (imagePlanes != null) {
            planes = new PlaneProxy[imagePlanes.length];
            for (int i = 0; i < imagePlanes.length; i++) {
                planes[i] = new PlaneProxy(imagePlanes[i]);
            }
        } else {
            planes = new PlaneProxy[0];
        }
        imageInfo =
                new CheckLabels(
                        MutableOptions.EMPTY, image.getTimestamp(), new Matrix());
    }

    /** {@inheritDoc} */
    @Override
    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    /** {@inheritDoc} */
    @Override
    public int getWidth() {
        return image.getWidth();
    }

    /** {@inheritDoc} */
    @Override
    public int getHeight() {
        return image.getHeight();
    }

    /** {@inheritDoc} */
    @Override
    public void close() {
        image.close();
    }
}
