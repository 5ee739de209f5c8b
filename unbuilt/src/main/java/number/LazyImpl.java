/*
 * Lazy value that runs initializer on demand and publishes the result with a compare-and-set on Q
 * against the UninitializedValue sentinel. Several threads may run the initializer at the same
 * time, but only the first stored result is kept for later reads.
 */
package number;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.jvm.functions.Function0;

public final class LazyImpl implements Lazy, Serializable {
    // Resolves the value field by its name "Q".
    public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LazyImpl.class, Object.class, "Q");

    public volatile Function0 initializer;
    /**
     * Must stay volatile and of reference type, because the field updater requires both and
     * otherwise fails when the class loads.
     */
    public volatile Object Q;

    @Override
    public final Object getValue() {
        Object obj = this.Q;
        if (obj != UninitializedValue.INSTANCE) {
            return obj;
        }
        Function0 action = this.initializer;
        if (action != null) {
            Object obj2 = action.invoke();
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = VALUE_UPDATER;
            UninitializedValue uninitializedValue = UninitializedValue.INSTANCE;
            do {
                // The winner clears initializer so the function and what it captures are no longer
                // held. A thread that loses keeps looping only while Q still holds the sentinel,
                // then returns the value another thread stored.
                if (atomicReferenceFieldUpdater.compareAndSet(this, uninitializedValue, obj2)) {
                    this.initializer = null;
                    return obj2;
                }
            } while (atomicReferenceFieldUpdater.get(this) == uninitializedValue);
        }
        return this.Q;
    }

    @Override
    public final String toString() {
        // Reading Q directly avoids running the initializer just to produce text.
        return this.Q != UninitializedValue.INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
