/*
 * Parcelable toolbar state that carries an expanded item id and an overflow-open flag after the
 * superclass state.
 */
package app.widget;

import android.os.Parcel;
import android.os.Parcelable;

public final class ToolbarSavedState extends e2.b_2 {
    public static final Parcelable.Creator<ToolbarSavedState> CREATOR = new androidx.fragment.app.F_2(3);
    public int expandedItemId;
    public boolean overflowOpen;

    public ToolbarSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.expandedItemId = parcel.readInt();
        // The read order must mirror writeToParcel: super state, then the id, then the flag stored
        // as an int, where any nonzero value means true.
        this.overflowOpen = parcel.readInt() != 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.expandedItemId);
        parcel.writeInt(this.overflowOpen ? 1 : 0);
    }

    public ToolbarSavedState(Parcelable superState) {
        super(superState);
    }
}
