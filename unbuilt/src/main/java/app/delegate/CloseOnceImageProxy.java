package app.delegate;

import java.util.concurrent.atomic.AtomicBoolean;

/** Image proxy that can only be closed once. */
public final class CloseOnceImageProxy extends ChatController {
    public final AtomicBoolean closeCalled;

    public CloseOnceImageProxy(ImageProxy imageProxy) {
        super(imageProxy);
        closeCalled = new AtomicBoolean(false);
    }

    /**
     * Closes the image.
     *
     * <p>The close method will only delegate to the wrapped {@link ImageProxy} the first time
     * the method is called. Subsequent calls will be ignored.
     */
    @Override
    public void close() {
        // getAndSet is atomic, so among concurrent callers exactly one reaches the wrapped close.
        if (!closeCalled.getAndSet(true)) {
            super.close();
        }
    }
}
