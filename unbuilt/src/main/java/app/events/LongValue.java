/*
 * An event carrying a single long value, usable as a ValueKey.
 */
package app.events;

public final class LongValue implements ValueKey {
    public final long value;

    public LongValue(long value) {
        this.value = value;
    }
}
