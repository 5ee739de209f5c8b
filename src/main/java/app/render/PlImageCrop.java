/*
 * Value type with no fields whose equality, hash and text form all use the constant crop
 * rectangle. Any two instances therefore compare equal and share one hash code.
 */
package app.render;

// Every crop has the fixed values x=0, y=0, width=1 and height=1.
public final class PlImageCrop {

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlImageCrop)) {
            return false;
        }
        // With every component constant, each comparison pairs a value with itself, so equality
        // comes down to the instanceof check above.
        if (Float.compare(0.0f, 0.0f) != 0) {
            return false;
        }
        if (Float.compare(0.0f, 0.0f) != 0) {
            return false;
        }
        if (Float.compare(1.0f, 1.0f) != 0) {
            return false;
        }
        return Float.compare(1.0f, 1.0f) == 0;
    }

    public final int hashCode() {
        // Uses the usual 31-multiplier fold over the four constant components, which gives every
        // instance the same hash.
        int combined = (Float.hashCode(1.0f) + (Float.hashCode(0.0f) + Float.hashCode(0.0f) * 31) * 31) * 31;
        return Float.hashCode(1.0f) + combined;
    }

    public final String toString() {
        return "PlImageCrop(x=0.0, y=0.0, width=1.0, height=1.0)";
    }
}
