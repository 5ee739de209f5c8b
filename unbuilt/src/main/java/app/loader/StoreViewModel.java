package app.loader;

import androidx.fragment.app.W_2;
import androidx.lifecycle.Z_2;

import f0.J;

/**
 * Owns one J store for this ViewModel's lifetime; d() empties it when the ViewModel is cleared.
 */
public class StoreViewModel extends Z_2 {
    /**
     * One factory instance is shared by every caller.
     */
    public static final W_2 factory = new W_2();
    public final J store;

    public StoreViewModel() {
        store = new J(0);
    }

    @Override
    public final void d() {
        J store = this.store;
        int size = store.R;
        // Stored entries cannot be cast to the expected type, so a non-empty store fails here
        if (size > 0) {
            store.Q[0].getClass();
            throw new ClassCastException();
        }

        // Release all references and reset the size
        Object[] values = store.Q;
        for (int index = 0; index < size; index++) {
            values[index] = null;
        }
        store.R = 0;
    }
}
