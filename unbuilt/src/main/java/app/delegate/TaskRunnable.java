/*
 * Runs one of many small deferred actions, chosen by taskId, against a target and an argument
 * given at construction. Each case casts the target and argument to the types it expects, so
 * callers must pair the id with matching objects or run throws ClassCastException. Ids 0 to 28
 * each have their own case, and any other id falls to the default, which sets an audio source's
 * stream. The cases cover image-reader listeners, capture and surface processing, player event
 * reporting, observers and futures, and audio and video plumbing.
 */
package app.delegate;

import core.BaseSessionBuilder;
import core.SessionBuilder;

import android.app.job.JobParameters;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.LongSparseArray;
import android.util.Size;
import android.view.Surface;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunnable implements Runnable {

    public final int taskId;
    public final Object target;
    public final Object argument;

    public TaskRunnable(int taskId, Object target, Object argument) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch(taskId) {
            case 0:
            {
                // Posted by ImageAvailableDispatcher. The listener receives the proxy, not the
                // platform reader.
                AndroidImageReaderProxy imageReaderProxy = (AndroidImageReaderProxy) this.target;
                ((core.ImageReaderListener) this.argument).onImageAvailable(imageReaderProxy);
                return;
            }
            case 1:
            {
                // Same as case 0, for a WrappedImageReader target.
                WrappedImageReader imageReader = (WrappedImageReader) this.target;
                ((core.ImageReaderListener) this.argument).onImageAvailable(imageReader);
                return;
            }
            // Passes the surface request straight to the provider.
            case 2:
            {
                ((SurfaceProvider) this.target).onSurfaceRequested((SurfaceRequest) this.argument);
                return;
            }
            case 3:
            {
                audiorender.EventDispatcher eventDispatcher = (audiorender.EventDispatcher) this.target;
                player.Counters counters = (player.Counters) this.argument;
                // acquires the counters' monitor once before they are reported
                synchronized (counters) {}
                // Unlike case 13, the counters are not put into the event. Only event 1013 with a
                // fresh SimpleEvent is sent, stamped with the queue tracker's current period.
                player.ComponentListener componentListener = eventDispatcher.listener;
                int apiLevel = common.Platform.apiLevel;
                events.AnalyticsCollector collector = componentListener.player.analyticsCollector;
                collector.sendEvent(collector.createEventTime((media.MediaPeriodId) collector.queueTracker.current), 1013, new player.SimpleEvent(24));
                return;
            }
            case 4:
            {
                // With no handler on the renderer's event dispatcher, nothing is posted and the
                // track info is dropped.
                audiorender.AudioTrackInfo trackInfo = (audiorender.AudioTrackInfo) this.argument;
                audiorender.EventDispatcher eventDispatcher = ((audiorender.AudioRenderer) ((RendererCallback) this.target).renderer).eventDispatcher;
                Handler handler = eventDispatcher.handler;
                if (handler != null) {
                    handler.post(new audiorender.DispatchTask(eventDispatcher, trackInfo, 2));
                }
                return;
            }
            case 5:
            {
                core.ResultCallback callback = (core.ResultCallback) this.argument;
                core.CompletedFutureTask futureTask = (core.CompletedFutureTask) this.target;
                try {
                    // never taken; keeps the checked exceptions catchable
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    // Only ExecutionException and InterruptedException reach onFailure. A runtime
                    // exception thrown by onSuccess propagates out of run.
                    callback.onSuccess(futureTask.result.value);
                } catch (ExecutionException | InterruptedException exception) {
                    callback.onFailure(exception);
                }
                return;
            }
            case 6:
            {
                core.DeferrableSurface deferrableSurface = (core.DeferrableSurface) this.target;
                String stackTrace = (String) this.argument;
                try {
                    // get blocks the running thread until the termination future completes. The
                    // active count is decremented and logged with the total only when the future
                    // completes normally.
                    deferrableSurface.terminationFuture.get();
                    deferrableSurface.logCounts(core.DeferrableSurface.activeCount.decrementAndGet(), core.DeferrableSurface.totalCount.get(), "Surface terminated");
                    return;
                } catch (Exception e) {
                    // Any failure is logged with the stack trace text passed as the argument, then
                    // rethrown as IllegalArgumentException. closed and useCount are read while
                    // holding the surface's lock.
                    Logger.logError("DeferrableSurface", "Unexpected surface termination for " + deferrableSurface + "\nStack Trace:\n" + stackTrace);
                    synchronized (deferrableSurface.lock) {
                        throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                deferrableSurface, deferrableSurface.closed, deferrableSurface.useCount), e);
                    }
                }
            }
            case 7:
            {
                ((androidx.lifecycle.B_2)((observable.ObservableHolder)this.target).delegate).g((core.ObserverWrapper)this.argument);
                return;
            }
            case 8:
            {
                // A null result takes the IllegalStateException branch; otherwise the result's
                // value is passed to the completer.
                core.ObservableResult result = (core.ObservableResult) ((androidx.lifecycle.B_2)((observable.ObservableHolder)this.target).delegate).c();
                androidx.concurrent.futures.k_2 completer = (androidx.concurrent.futures.k_2)this.argument;
                if (result == null) {
                    completer.c(new IllegalStateException("Observable has not yet been initialized with a value."));
                } else {
                    completer.b(result.value);
                }
                return;
            }
            case 9:
            {
                core.ObserverWrapper observerWrapper = (core.ObserverWrapper)this.target;
                // active is checked when the task runs, not when it was posted, so a wrapper
                // deactivated in between gets no data.
                if (observerWrapper.active.get()) {
                    core.ObservableResult result = (core.ObservableResult)this.argument;
                    core.StateValue value = result.value;
                    observerWrapper.observer.onNewData(value);
                }
                return;
            }
            case 10:
            {
                ((common.Listener)this.target).accept(this.argument);
                return;
            }
            case 11:
            {
                ((media.MediaPeriod)this.target).onLoadResult((output.LoadResult)this.argument);
                return;
            }
            case 12:
            {
                audiorender.EventDispatcher eventDispatcher = (audiorender.EventDispatcher)this.target;
                int apiLevel = common.Platform.apiLevel;
                player.PlayerImpl playerImpl = eventDispatcher.listener.player;
                // The player's attributes field is set before event 25 is sent, so a listener that
                // reads it from the player sees the new value.
                model.Attributes attributes = playerImpl.attributes = (model.Attributes)this.argument;
                player.AttributesEvent event = new player.AttributesEvent(attributes);
                playerImpl.listeners.sendEvent(25, event);
                return;
            }
            case 13:
            {
                audiorender.EventDispatcher eventDispatcher = (audiorender.EventDispatcher)this.target;
                player.Counters counters = (player.Counters)this.argument;
                // acquires the counters' monitor once before they are reported
                synchronized (counters) {}
                player.ComponentListener componentListener = eventDispatcher.listener;
                int apiLevel = common.Platform.apiLevel;
                events.AnalyticsCollector collector = componentListener.player.analyticsCollector;
                // The same event time is used both to stamp the event and inside the EventTask
                // that carries the counters.
                events.EventTime eventTime = collector.createEventTime((media.MediaPeriodId) collector.queueTracker.current);
                collector.sendEvent(eventTime, 1020, new support.EventTask(eventTime, counters, 10));
                return;
            }
            case 14:
            {
                processing.SurfaceProcessor processor = (processing.SurfaceProcessor)this.target;
                concurrent.ExecutorWrapper executor = processor.executor;
                processing.SurfaceOutput surfaceOutput = (processing.SurfaceOutput)this.argument;
                // The output's surface is obtained on the processor's executor and registered with
                // the renderer. Only then is it recorded in outputSurfaces under its output.
                android.view.Surface surface = surfaceOutput.getSurface(executor, new callbacks.CallbackConsumer(1, processor, surfaceOutput));
                processor.renderer.registerOutputSurface(surface);
                processor.outputSurfaces.put(surfaceOutput, surface);
                return;
            }
            case 15:
            {
                processing.SurfaceProcessor processor = (processing.SurfaceProcessor)this.target;
                processor.inputCount = processor.inputCount + 1;
                processing.GlRenderer renderer = processor.renderer;
                // Both checks run before any object is created from the renderer's texture id.
                glutil.Checks.checkState((AtomicBoolean)renderer.initialized, true);
                glutil.Checks.checkThread((Thread)renderer.glThread);
                SurfaceTexture surfaceTexture = new SurfaceTexture(renderer.textureId);
                SurfaceRequest surfaceRequest = (SurfaceRequest)this.argument;
                Size size = surfaceRequest.resolution;
                // The texture's default buffer size follows the request, so a 1280x720 resolution
                // gives a 1280x720 buffer.
                surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                Surface surface = new Surface(surfaceTexture);
                CallbackTask callbackTask = new CallbackTask(7, processor, surfaceRequest);
                concurrent.ExecutorWrapper executor = processor.executor;
                // The request listener is added before the surface is provided. The
                // frame-available listener is set last, with callbacks delivered on the
                // processor's handler.
                surfaceRequest.addListener(executor, callbackTask);
                // The release listener receives the request together with the texture and surface
                // created here.
                surfaceRequest.provideSurface(surface, executor, new processing.SurfaceReleaseListener(processor, surfaceRequest, surfaceTexture, surface));
                surfaceTexture.setOnFrameAvailableListener(processor, processor.handler);
                return;
            }
            case 16:
            {
                processing.SurfaceOutput surfaceOutput = (processing.SurfaceOutput)this.target;
                ((functions.Consumer)((AtomicReference)this.argument).get()).accept(new SurfaceOutputEvent(surfaceOutput));
                return;
            }
            case 17:
            {
                display.SurfaceTextureHolder holder = (display.SurfaceTextureHolder)this.target;
                // The old texture and surface are read before they are overwritten, so they can
                // still be released afterwards.
                android.graphics.SurfaceTexture surfaceTexture = holder.surfaceTexture;
                android.view.Surface surface = holder.surface;
                SurfaceTexture surfaceTexture1 = (SurfaceTexture)this.argument;
                Surface surface1 = new Surface(surfaceTexture1);
                // The new pair is stored and every listener's player is moved to the new surface
                // before the old texture and surface are released. On the first swap both old
                // values are null and nothing is released.
                holder.surfaceTexture = surfaceTexture1;
                holder.surface = surface1;
                java.util.Iterator<player.ComponentListener> iterator = ((CopyOnWriteArrayList<player.ComponentListener>)holder.listeners).iterator();
                while (iterator.hasNext()) {
                    iterator.next().player.setSurface(surface1);
                }
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                return;
            }
            case 18:
            {
                effects.DualSurfaceProcessor processor = (effects.DualSurfaceProcessor)this.target;
                processor.inputCount = processor.inputCount + 1;
                SurfaceRequest surfaceRequest = (SurfaceRequest)this.argument;
                effects.DualGlRenderer renderer = processor.renderer;
                glutil.Checks.checkState((AtomicBoolean)renderer.initialized, true);
                glutil.Checks.checkThread((Thread)renderer.glThread);
                boolean primary = surfaceRequest.primary;
                // The primary flag picks which renderer texture backs the new surface.
                SurfaceTexture surfaceTexture = new SurfaceTexture(primary ? renderer.primaryTextureId : renderer.secondaryTextureId);
                Size size = surfaceRequest.resolution;
                surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                Surface surface = new Surface(surfaceTexture);
                effects.TextureReleaseListener releaseListener = new effects.TextureReleaseListener(processor, surfaceTexture, surface);
                surfaceRequest.provideSurface(surface, processor.executor, releaseListener);
                // Only the secondary texture gets a frame-available listener; the primary one is
                // just kept on the processor.
                if (primary) {
                    processor.primaryTexture = surfaceTexture;
                } else {
                    processor.secondaryTexture = surfaceTexture;
                    surfaceTexture.setOnFrameAvailableListener(processor, processor.handler);
                }
                return;
            }
            case 19:
            {
                effects.DualSurfaceProcessor processor = (effects.DualSurfaceProcessor)this.target;
                concurrent.ExecutorWrapper executor = processor.executor;
                processing.SurfaceOutput surfaceOutput = (processing.SurfaceOutput)this.argument;
                // Same sequence as case 14, for the dual processor, with a callback consumer of
                // kind 2.
                android.view.Surface surface = surfaceOutput.getSurface(executor, new callbacks.CallbackConsumer(2, processor, surfaceOutput));
                processor.renderer.registerOutputSurface(surface);
                processor.outputSurfaces.put(surfaceOutput, surface);
                return;
            }
            case 20:
            {
                cache.CacheUtils.restore((cache.CacheOwner)this.target, (LongSparseArray)this.argument);
                return;
            }
            case 21:
            {
                Typeface typeface = (Typeface)this.argument;
                ((fonts.FontCallback) this.target).onFontRetrieved(typeface);
                return;
            }
            case 22:
            {
                // Hands the runnable on to the queue executor rather than running it here.
                Runnable runnable = (Runnable) this.argument;
                ((concurrent.QueueExecutor) this.target).execute(runnable);
                return;
            }
            case 23:
            {
                ((video.VideoOutput)this.target).eventConsumer.accept(((video.VideoEvent)this.argument));
                return;
            }
            case 24:
            {
                video.VideoCapture videoCapture = (video.VideoCapture)this.target;
                core.DeferrableSurface deferrableSurface = videoCapture.deferrableSurface;
                // This is a reference comparison: only the surface still held by the video capture
                // triggers reset, and any other surface is ignored.
                if (((processing.ProcessingSurface)this.argument) == deferrableSurface) {
                    videoCapture.reset();
                }
                return;
            }
            case 25:
            {
                // Removes the callback from two places: the list held in the capture config
                // builder's closed field and the session builder's callbacks.
                video.SessionCallback sessionCallback = (video.SessionCallback) this.target;
                BaseSessionBuilder sessionBuilder = (SessionBuilder)this.argument;
                ((ArrayList) sessionBuilder.captureConfigBuilder.closed).remove(sessionCallback);
                sessionBuilder.callbacks.remove(sessionCallback);
                return;
            }
            case 26:
            {
                video.OutputSlot outputSlot = (video.OutputSlot) ((processing.GlRenderer)this.target).outputSlot;
                Surface surface = (Surface) this.argument;
                outputSlot.sink.setSurface(surface);
                return;
            }
            // Reports the job finished with wantsReschedule false, so the system does not
            // reschedule it.
            case 27:
            {
                ((JobInfoSchedulerService)this.target).jobFinished((JobParameters)this.argument, false);
                return;
            }
            case 28:
            {
                observable.ObservableHolder holder = (observable.ObservableHolder)this.target;
                Throwable throwable = (Throwable)this.argument;
                // Every throwable is logged, but only an AudioSourceException is forwarded to the
                // holder's consumer.
                Logger.logErrorWithThrowable("Recorder", "Error occurred after audio source started.", throwable);
                if (throwable instanceof audiocapture.AudioSourceException) {
                    ((callbacks.CallbackConsumer)holder.delegate).accept(throwable);
                }
                return;
            }
            default:
            {
                // At state index 0 or 1, the stream is replaced only when a different object is
                // given. Index 2 throws AssertionError, and any other index does nothing.
                switch (support.StateIndex.indexOf(((audiocapture.AudioSource)this.target).state)) {
                    case 0:
                    case 1:
                    {
                        if (((audiocapture.AudioSource)this.target).currentStream != ((stream.AudioStream)this.argument)) {
                            ((audiocapture.AudioSource)this.target).setStream(((stream.AudioStream)this.argument));
                        }
                        return;
                    }
                    case 2:
                    {
                        throw new AssertionError("AudioSource is released");
                    }
                }
                return;
            }
        }
    }
}
