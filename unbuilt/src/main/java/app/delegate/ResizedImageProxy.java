/*
 * Wraps an image proxy so that it reports a chosen size and a supplied image info in place of the
 * wrapped image's own values.
 */
package app.delegate;

import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ResizedImageProxy extends ChatController {
    public Object attachment;

    public final int height;

    public final int width;
    public final ImageInfo imageInfo;

    public ResizedImageProxy(@NonNull ImageProxy image, @Nullable Size targetSize,
                      @NonNull ImageInfo imageInfo) {
        super(image);
        // A null target keeps the wrapped image's size, read once here. For example, a 640x480
        // image given a 320x240 target reports 320x240 from getWidth and getHeight.
        if (targetSize == null) {
            this.width = this.image.getWidth();
            this.height = this.image.getHeight();
        } else {
            this.width = targetSize.getWidth();
            this.height = targetSize.getHeight();
        }
        this.imageInfo = imageInfo;
    }

    /** {@inheritDoc} */
    @Override
    public int getWidth() {
        return width;
    }

    /** {@inheritDoc} */
    @Override
    public int getHeight() {
        return height;
    }

    /** {@inheritDoc} */
    @Override
    @NonNull
    public ImageInfo getImageInfo() {
        return imageInfo;
    }
}
