/*
 * Runnable that passes the consumer an ImageResult for the surface, built with code 3 when kind is
 * 0 and with code 4 for any other kind.
 */
package app.delegate;

import android.view.Surface;

public final class SurfaceConsumerTask  implements Runnable {
    public final functions.Consumer consumer;
    public final Surface surface;
    public final int kind;

    public SurfaceConsumerTask(functions.Consumer consumer, Surface surface, int kind){
        this.kind = kind;
        this.consumer = consumer;
        this.surface = surface;
    }
    @Override
    public void run() {
        switch(kind) {
            case 0:
                consumer.accept(new ImageResult(3, surface));
                return;
            default:
                consumer.accept(new ImageResult(4, surface));

         }
    }
}
