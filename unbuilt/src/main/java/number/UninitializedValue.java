/*
 * Single sentinel instance that LazyImpl compares Q against by identity.
 */
package number;

public final class UninitializedValue {
    public static final UninitializedValue INSTANCE = new UninitializedValue();
}
