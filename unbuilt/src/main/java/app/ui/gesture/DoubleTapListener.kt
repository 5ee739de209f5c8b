package app.ui.gesture

import android.view.GestureDetector
import android.view.MotionEvent

class DoubleTapListener(
    private val handler: DoubleTapHandler
) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Returning true marks the double tap as handled for the GestureDetector.
     */
    override fun onDoubleTap(event: MotionEvent): Boolean {
        // The tap position is read, but the double tap is only consumed
        event.x
        event.y
        return true
    }
}
