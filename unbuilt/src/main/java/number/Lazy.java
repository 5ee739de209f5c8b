/*
 * Single accessor for a value that an implementation may compute when first requested.
 */
package number;

public interface Lazy {
    Object getValue();
}
