/*
 * Declares an empty final class with no fields or methods.
 */
package app.profile2;

public final class Placeholder {
}
