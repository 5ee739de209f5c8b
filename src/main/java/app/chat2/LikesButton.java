/*
 * Immutable value for the likes button, identified only by its vertical position y; its label text
 * is fixed, so equality and hashing depend on y alone and toString prints y with a .dp suffix.
 */
package app.chat2;


public final class LikesButton {
    public final float y;

    public LikesButton(float y) {
        this.y = y;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LikesButton)) return false;
        LikesButton that = (LikesButton) o;
        return Float.compare(this.y, that.y) == 0;
    }

    @Override
    public int hashCode() {
        // The fixed button text contributes a constant hash
        return Float.hashCode(this.y) * 31 - 568567615;
    }

    @Override
    public String toString() {
        return "PlLikesButton(y=" + this.y + ".dp" + ", text=Узнай, кто поставил лайк)";
    }
}
