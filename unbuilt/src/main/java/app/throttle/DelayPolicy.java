/*
 * Lets an implementer override only the delay or polling calls it needs; the rest fall back to
 * defaults that ignore every argument.
 */
package app.throttle;

import I1.o_2;

public interface DelayPolicy {

    // Default implementations report a zero result.
    default Object awaitValue(long j, k4.d_2 $completion) {
        // $completion is not used, so the o_2 result comes back without suspending.
        return new o_2(0L);
    }

    default long computeDelay(int i, long j, long j2) {
        return 0L;
    }

    default long measureSize(int i, long j) {
        return 0L;
    }

    default Object pollStatus(long j, long j2, k4.d_2 $completion) {
        return new o_2(0L);
    }
}
