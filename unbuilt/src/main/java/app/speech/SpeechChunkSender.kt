package app.speech

import U0.b_2
import h1.C_2
import h1.i_2
import h1.p_2
import h1.q_2
import l0.l1_2

class SpeechChunkSender(
    private val dispatcher: Dimens,
) {
    // Handles one gesture: follows a pointer of type 3 or 4 and, once it has moved past the slop
    // within the time limit and the owner accepts it, consumes that pointer until it is released.
    val gesture: suspend C_2.() -> Unit = gesture@{
        val down = l1_2.b(this, true, i_2.Initial)
        // Pointers of any other type end the gesture without consuming anything.
        if (!p_2.e(down.i, 3) && !p_2.e(down.i, 4)) {
            return@gesture
        }

        val position = down.c
        // The upper 32 bits of T.Y bound x and the lower 32 bits bound y.
        val inZone = b_2.d(position) >= 0f && b_2.d(position) < (T.Y shr 32).toInt() &&
            b_2.e(position) >= 0f && b_2.e(position) < (T.Y and 0xffffffffL).toInt()
        // Outside that box the pointer is watched on the Main pass, unless alwaysIntercept forces
        // Initial.
        val pass = if (!dispatcher.alwaysIntercept && !inZone) i_2.Main else i_2.Initial

        var event = c(pass)
        while (true) {
            val change = event.a.firstOrNull { !it.b() && q_2.a(it.a, down.a) && it.d }
            // The gesture ends if the pointer is gone or released, or the time limit since down is
            // reached.
            if (change == null || change.b - down.b >= f().c()) {
                return@gesture
            }
            if (b_2.c(b_2.g(change.c, down.c)) > f().e()) {
                // If the owner declines, the gesture ends without consuming.
                if (!dispatcher.onSlopExceeded()) {
                    return@gesture
                }
                change.a()
                break
            }
            event = c(pass)
        }

        // Keep consuming the pointer while it stays pressed
        while (true) {
            // Once accepted, every later change is read on the Initial pass, whatever the zone.
            event = c(i_2.Initial)
            val change = event.a.firstOrNull { !it.b() && q_2.a(it.a, down.a) && it.d }
                ?: return@gesture
            change.a()
        }
    }
}
