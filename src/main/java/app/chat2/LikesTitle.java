/*
 * Immutable value for the likes title: its vertical position and subtitle height, compared with
 * Float.compare, with the subtitle text fixed and therefore absent from the fields.
 */
package app.chat2;


public final class LikesTitle {
    public final float subtitleHeight;
    public final float y;

    public LikesTitle(float y, float subtitleHeight) {
        this.y = y;
        this.subtitleHeight = subtitleHeight;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LikesTitle)) return false;
        LikesTitle other = (LikesTitle) o;
        if (Float.compare(this.y, other.y) != 0) return false;

        return Float.compare(this.subtitleHeight, other.subtitleHeight) == 0;
    }

    @Override
    public int hashCode() {
        int result =  Float.hashCode(this.y);

        // The fixed subtitle contributes a constant hash
        result = (result * 31) + 956212602;

        // y is folded in first, then the subtitle constant, then subtitleHeight, each step scaling
        // the running total by 31.
        return 31 * result + Float.hashCode(this.subtitleHeight);
    }

    @Override
    public String toString() {
        // Both values print with a .dp suffix.
        String formattedY = this.y + ".dp";

        String formattedH = this.subtitleHeight + ".dp";

        return "PlLikesTitle(y=" + formattedY + ", subtitle=Узнай, кому понравилась твоя анкета, subtitleHeight=" + formattedH + ")";
    }
}
