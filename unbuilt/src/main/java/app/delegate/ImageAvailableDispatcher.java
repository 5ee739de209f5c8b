/*
 * Bridges the platform reader's image-available callback to an ImageReaderListener. The listener
 * runs on a given executor and receives the owning proxy as the reader.
 */
package app.delegate;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class ImageAvailableDispatcher implements android.media.ImageReader.OnImageAvailableListener  {
    public final AndroidImageReaderProxy owner;
    public final Executor executor;
    public final core.ImageReaderListener listener;

    public ImageAvailableDispatcher(AndroidImageReaderProxy owner, Executor executor, core.ImageReaderListener listener) {
        this.owner = owner;
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onImageAvailable(@NonNull android.media.ImageReader reader) {
        AndroidImageReaderProxy imageReaderProxy = this.owner;

        // closed is read under the owner's lock, so once the owner is marked closed no further
        // task is posted.
        synchronized (imageReaderProxy.lock) {
            if (!imageReaderProxy.closed) {
                this.executor.execute(new TaskRunnable(0, imageReaderProxy, this.listener));
            }
        }
    }

}
