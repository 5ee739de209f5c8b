/*
 * Holds a shared empty ResultHolder constant and a mutable static cache slot.
 */
package app.coroutines2;

import app.widget.ResultHolder;

public abstract class CoroutineStatics {
    public static final ResultHolder EMPTY_RESULT = new ResultHolder(null, null, null);
    public static ResultHolder cachedResult;
}
