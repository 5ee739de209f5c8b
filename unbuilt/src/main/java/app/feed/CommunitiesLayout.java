/*
 * A list of rows plus an inset, with value equality and a readable string form.
 */
package app.feed;

import java.util.ArrayList;

public final class CommunitiesLayout {
    public final ArrayList rows;
    public final float inset;

    public CommunitiesLayout(ArrayList arrayList) {
        this.rows = arrayList;
        // The constructor fixes inset at 0, so two instances differ only by their rows.
        this.inset = 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommunitiesLayout)) {
            return false;
        }
        CommunitiesLayout communitiesLayout = (CommunitiesLayout) obj;
        // The row lists compare element by element, in order.
        if (this.rows.equals(communitiesLayout.rows) && I1.e_2.b(this.inset, communitiesLayout.inset)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Float.hashCode(0f) is 0, so with the fixed inset the hash is rows.hashCode() * 31.
        return Float.hashCode(this.inset) + (this.rows.hashCode() * 31);
    }

    public final String toString() {
        return "PlCommunities(rows=" + this.rows + ", inset=" + I1.e_2.c(this.inset) + ")";
    }
}
