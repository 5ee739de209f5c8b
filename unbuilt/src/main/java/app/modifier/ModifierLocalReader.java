/*
 * Resolves a modifier-local key to its current value.
 */
package app.modifier;

public interface ModifierLocalReader {
    Object read(ModifierLocalKey key);
}
