/*
 * Immutable navigation bar geometry with a height of 68, an undo rectangle at 20, 58 sized 56 by
 * 56, an undo alpha of 1, a filtersY of 66, and a filled flag, which is the only value a caller
 * can vary. equals, hashCode and toString are value based, and undo is compared through its own
 * equals and hashCode.
 */
package app.feed;

public final class NavbarGeometry {
    public final float height;
    public final PlaceholderRect undo;
    public final float undoAlpha;
    public final float filtersY;
    public final boolean filled;

    /**
     * Example: n = 0x10 or 0x11 gives filled = true, and n = 0x01 or 0 gives false; no other bit
     * of n has any effect.
     */
    public NavbarGeometry(final int n) {
        final float n2 = (float)56;
        this.undo = new PlaceholderRect(20, 58, n2, n2);
        this.height = (float)68;
        this.undoAlpha = 1.0f;
        this.filtersY = (float)66;
        // bit 0x10 of the mask marks the bar as filled
        this.filled = ((n & 0x10) != 0x0);
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NavbarGeometry)) {
            return false;
        }
        final NavbarGeometry navbarGeometry = (NavbarGeometry) o;
        return I1.e_2.b(this.height, navbarGeometry.height) && this.undo.equals(navbarGeometry.undo) && Float.compare(this.undoAlpha, navbarGeometry.undoAlpha) == 0 && I1.e_2.b(this.filtersY, navbarGeometry.filtersY) && this.filled == navbarGeometry.filled;
    }

    @Override
    public final int hashCode() {
        final int n = Float.hashCode(this.height) * 31;
        // undo's hash joins the running total before the multiply by 31, so PlaceholderRect's
        // equals and hashCode must agree for this class's to agree.
        final int n2 = (this.undo.hashCode() + n) * 31;
        final int n3 = androidx.fragment.app.q0_2.c(this.undoAlpha, n2, 31);
        final int n4 = androidx.fragment.app.q0_2.c(this.filtersY, n3, 31);
        return Boolean.hashCode(this.filled) + n4;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("PlNavbarGeom(height=");
        final String format = I1.e_2.c(this.height);
        final String format2 = I1.e_2.c(this.filtersY);
        sb.append(format);
        sb.append(", undo=");
        sb.append(this.undo);
        sb.append(", undoAlpha=");
        sb.append(this.undoAlpha);
        sb.append(", filtersY=");
        sb.append(format2);
        sb.append(", filled=");
        return androidx.fragment.app.q0_2.q(sb, this.filled, ")");
    }
}
