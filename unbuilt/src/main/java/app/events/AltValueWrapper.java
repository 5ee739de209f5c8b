package app.events;

/**
 * Wrapper for alternative value type
 */
public final class AltValueWrapper implements ValueKey {
    /**
     * Same shape as ValueWrapper, but a distinct event type.
     */
    public final LongValue wrapped;

    public AltValueWrapper(LongValue wrapped) {
        this.wrapped = wrapped;
    }
}
