/*
 * Sets the window's cutout mode to ALWAYS, letting content be laid out into display cutout areas
 * on every edge.
 */
package app.back

import android.view.Window
import android.view.WindowManager

class ShortEdgesCutout : CutoutStrategy() {
    override fun applyShortEdgesCutout(window: Window) {
        window.attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
    }
}
