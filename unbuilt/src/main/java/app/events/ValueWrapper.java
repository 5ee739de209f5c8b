/*
 * A ValueKey event that keeps a LongValue in its wrapped field.
 */
package app.events;

/**
 * Wrapper event for values
 */
public final class ValueWrapper implements ValueKey {
    public final LongValue wrapped;

    public ValueWrapper(LongValue wrapped) {
        this.wrapped = wrapped;
    }
}
