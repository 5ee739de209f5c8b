/*
 * Error carrying a message; handlers that catch only Exception let it pass.
 */
package number;

public final class InitError extends Error {
    public InitError(String str) {
        super(str);
    }
}
