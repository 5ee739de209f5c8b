package R

import androidx.camera.video.Quality

// The camera-video name that the app's compiled-form Kotlin (app/onboarding/BindCameraRunnable.kt) uses.

object g_2 {
    /** A recording quality; which one R8's `d` is, nothing else in the tree tells: HD is taken (the fallback strategy finds another when the device lacks it). */
    val d: Quality = Quality.HD
}
