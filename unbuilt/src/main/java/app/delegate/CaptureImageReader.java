/*
 * Works in two modes over the same fields. Given an ImageReaderProxy, it forwards its reader calls
 * to it under a lock and wraps each acquired image in a CloseOnceImageProxy that carries a shared
 * close listener. It also counts the images it hands out, and markClosed flushes the reader and
 * closes it at once if none are counted. Built with no argument or from a CaptureConfig, the
 * fields instead hold a config's stages, tag bundle, template type, actions, flag and options.
 * addStage and applyParameters change them, and buildConfig packs them into a new CaptureConfig.
 */
package app.delegate;

import core.MutableOptions;

import android.util.ArrayMap;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Wrapper for {@link core.ImageReaderProxy} that counts the images it hands out.
 *
 * <p>Built without a reader, the same class collects the parts of a {@link core.CaptureConfig}.
 */
public final class CaptureImageReader implements core.ImageReaderProxy {

    /**
     * In reader mode this is the monitor for every reader call. In config mode it holds the set of
     * stages, so duplicate stages collapse.
     */
    public final Object lock;

    public Object delegate;

    /**
     * In reader mode this is the count of images handed out, raised on each successful acquire. In
     * config mode it holds the template type, which is -1 when built with no argument.
     */
    public int openCount;

    /**
     * In reader mode this is the delegate's surface, captured at construction and released by
     * close. In config mode it is the list of actions that addStage appends to.
     */
    public final Object closed;
    public boolean config;
    public Object options;
    public Object listener;

    public CaptureImageReader() {
        this.lock = new HashSet<>();
        this.delegate = core.OnboardingViewModel.create();
        this.openCount = -1;
        this.closed = new ArrayList<>();
        this.config = false;
        this.options = core.Options.empty();
    }

    /**
     * Creates a new capture image reader instance which wraps the {@code delegate}.
     *
     * @param delegate the image reader to which calls are delegated
     */
    public CaptureImageReader(@NonNull core.ImageReaderProxy delegate) {
        this.lock = new Object();
        this.openCount = 0;
        this.config = false;
        // One listener instance is attached to every wrapped image this reader hands out.
        this.listener = new OnboardingState(this);

        this.delegate = delegate;
        // The surface is read once here, so close releases this captured value rather than
        // whatever getSurface returns later.
        this.closed = delegate.getSurface();
    }

    public CaptureImageReader(@NonNull core.CaptureConfig captureConfig) {
        this.lock = new HashSet<>();
        this.delegate = core.OnboardingViewModel.create();
        this.openCount = -1;
        this.closed = new ArrayList<>();
        this.config = false;
        this.options = core.Options.empty();
        ((Set) this.lock).addAll(captureConfig.stages);
        this.delegate = core.OnboardingViewModel.from(captureConfig.tagBundle);
        this.openCount = captureConfig.templateType;
        ((ArrayList) this.closed).addAll(captureConfig.actions);
        this.config = captureConfig.flag;
        // Options are copied entry by entry into a new map instead of reusing the config's own
        // map.
        android.util.ArrayMap<String, Object> arrayMap = new android.util.ArrayMap<>();
        for (String key : (Set<String>) captureConfig.options.values.keySet()) {
            arrayMap.put(key, captureConfig.options.values.get(key));
        }
        this.options = new core.Options(arrayMap);
    }

    /* ---------------------- ImageReader wrapper methods ---------------------- */

    /** {@inheritDoc} */
    @Override
    public @Nullable ImageProxy acquireLatestImage() {
        synchronized (lock) {
            ImageProxy imageProxy = ((core.ImageReaderProxy) delegate).acquireLatestImage();
            // A null from the delegate is returned as is and not counted. Only a real image raises
            // openCount and gets the close-once wrapper, which ignores repeated close calls.
            if (imageProxy != null) {
                openCount++;
                CloseOnceImageProxy wrappedImageProxy = new CloseOnceImageProxy(imageProxy);
                wrappedImageProxy.addOnCloseListener((OnboardingState) listener);
                return wrappedImageProxy;
            }

            return null;
        }
    }
    /** {@inheritDoc} */
    @Override
    public @Nullable ImageProxy acquireNextImage() {
        synchronized (lock) {
            ImageProxy imageProxy = ((core.ImageReaderProxy) delegate).acquireNextImage();
            // Same counting and wrapping as acquireLatestImage.
            if (imageProxy != null) {
                openCount++;
                CloseOnceImageProxy wrappedImageProxy = new CloseOnceImageProxy(imageProxy);
                wrappedImageProxy.addOnCloseListener((OnboardingState) listener);
                return wrappedImageProxy;
            }

            return null;
        }
    }

    /** {@inheritDoc} */
    @Override
    public void close() {
        synchronized (lock) {
            Surface surface = (Surface) closed;
            // The captured surface is released before the delegate closes. It is null when the
            // delegate had no surface at construction.
            if (surface != null) {
                surface.release();
            }

            ((core.ImageReaderProxy) delegate).close();
        }
    }

    /** {@inheritDoc} */
    @Override
    public void flush() {
        synchronized (lock) {
            core.ImageReaderProxy imageReaderProxy = (core.ImageReaderProxy) delegate;
            imageReaderProxy.flush();
        }
    }

    /** {@inheritDoc} */
    @Override
    public int getHeight() {
        synchronized (lock) {
            return ((core.ImageReaderProxy) delegate).getHeight();
        }
    }

    /** {@inheritDoc} */
    @Override
    public int getWidth() {
        synchronized (lock) {
            return ((core.ImageReaderProxy) delegate).getWidth();
        }
    }

    /** {@inheritDoc} */
    @Override
    public int getImageFormat() {
        synchronized (lock) {
            return ((core.ImageReaderProxy) delegate).getImageFormat();
        }
    }

    /** {@inheritDoc} */
    @Override
    public int getPlaneCount() {
        synchronized (lock) {
            return ((core.ImageReaderProxy) delegate).getPlaneCount();
        }
    }

    /** {@inheritDoc} */
    @Override
    public @Nullable Surface getSurface() {
        synchronized (lock) {
            return ((core.ImageReaderProxy) delegate).getSurface();
        }
    }

    /** {@inheritDoc} */
    @Override
    public void addListener(
            @NonNull core.ImageReaderListener listener, @NonNull Executor executor) {
        // The delegate receives a CallbackTask built from this reader and the listener, not the
        // listener itself.
        synchronized (lock) {
            ((core.ImageReaderProxy) delegate).addListener(new CallbackTask(1, this, listener), executor);
        }
    }

    /**
     * Marks itself to be closed.
     *
     * <p>The wrapped {@link core.ImageReaderProxy} is closed right away when no {@link ImageProxy}
     * is outstanding.
     */
    public void markClosed() {
        synchronized (lock) {
            // In reader mode, config doubles as the closed mark.
            config = true;
            ((core.ImageReaderProxy) delegate).flush();

            // With any image still counted, markClosed leaves the delegate open.
            if (openCount == 0) {
                close();
            }
        }
    }

    /**
     * Packs the config-mode fields into a new CaptureConfig. Stages and actions are copied into
     * fresh lists and options into a new map, so later edits here do not reach the returned
     * config's lists. The listener field is passed as is, and neither config constructor assigns
     * it.
     */
    @NonNull
    public core.CaptureConfig buildConfig() {
        ArrayMap<String, Object> arrayMap = new ArrayMap<>();
        core.Options currentOptions = (core.Options) options;
        for (String key : (Set<String>) currentOptions.values.keySet()) {
            arrayMap.put(key, currentOptions.values.get(key));
        }
        return new core.CaptureConfig(
                new ArrayList<>((Set) lock),
                core.TagBundle.of((core.OnboardingViewModel) delegate),
                openCount,
                new ArrayList<>((ArrayList) closed),
                config,
                new MutableOptions(arrayMap),
                (core.CaptureListener) listener);
    }
    public void addAllStages(@NonNull Collection<core.CaptureCallback> stages) {
        for (core.CaptureCallback stage : stages) {
            addStage(stage);
        }
    }

    /**
     * Duplicates are skipped by equals, so adding a, b, a through addAllStages leaves the list as
     * a, b.
     */
    public void addStage(@NonNull core.CaptureCallback stage) {
        ArrayList<core.CaptureCallback> actions = (ArrayList<core.CaptureCallback>) closed;
        if (actions.contains(stage)) {
            return;
        }
        actions.add(stage);
    }

    /**
     * Copies every option of the given config into the options bundle, replacing values
     * that are already present.
     */
    public void applyParameters(core.Config parameters) {
        // Each option is written with the priority the source config gives it. The lookup in the
        // current bundle runs first; if it throws IllegalArgumentException, the loop still goes on
        // to the put.
        for (core.ConfigOption key : (Set<core.ConfigOption>) parameters.listOptions()) {
            core.Options bundle = (core.Options) options;
            try {
                bundle.retrieveOption(key);
            } catch (IllegalArgumentException e) {
                // an option that is not set yet is not an error here
            }
            Object value = parameters.retrieveOption(key);
            ((core.Options) options).put(key, parameters.getOptionPriority(key), value);
        }
    }

}
