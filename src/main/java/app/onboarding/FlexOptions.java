/*
 * Value holder for layout options: the direction, whether items wrap, and the item list. Equality,
 * hashing and the readable string are all built from those three fields.
 */
package app.onboarding;

import java.util.ArrayList;

public final class FlexOptions implements Options {
    public final boolean vertical;
    public final boolean wrap;
    public final ArrayList items;

    public FlexOptions(boolean vertical, boolean wrap, ArrayList items) {
        this.vertical = vertical;
        this.wrap = wrap;
        this.items = items;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FlexOptions)) {
            return false;
        }
        FlexOptions other = (FlexOptions) o;
        boolean otherVertical = other.vertical;
        if (this.vertical != otherVertical) {
            return false;
        }
        if (wrap != other.wrap) {
            return false;
        }
        // List equality compares elements pairwise in order. The same items in a different order
        // make two options unequal.
        if (!items.equals(other.items)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares. It starts from the vertical hash
        // times 31, combines wrap through the helper, then adds the items hash.
        int hash = androidx.fragment.app.q0_2.i(Boolean.hashCode(vertical) * 31, wrap, 31);
        return items.hashCode() + hash;
    }

    @Override
    public final String toString() {
        // The text starts with Options rather than the class name.
        return "Options(vertical=" + vertical + ", wrap=" + wrap + ", items=" + items + ")";
    }
}
