/*
 * Lazy whose value is supplied at construction. getValue never computes anything, and toString
 * prints the value, giving "null" for null.
 */
package number;

import java.io.Serializable;

public final class InitializedLazy implements Lazy, Serializable {
    public final Object value;

    public InitializedLazy(Object obj) {
        this.value = obj;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final String toString() {
        return String.valueOf(getValue());
    }
}
