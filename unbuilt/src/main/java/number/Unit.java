/*
 * Singleton result value returned by each lambda class's invoke method.
 */
package number;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
