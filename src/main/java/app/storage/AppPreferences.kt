package app.storage

import android.content.Context
import android.content.SharedPreferences

/** The app's own settings on the device (not the session: TokenStore keeps that). */
class AppPreferences(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    /** The feed's swipe tutorial was shown and closed. */
    fun setSwipeTrainingDone() = prefs.edit().putBoolean("swipe_training_done", true).apply()

    /** The feed's hint to swipe up for the details was shown and closed. */
    fun setScrollTrainingDone() = prefs.edit().putBoolean("scroll_training_done", true).apply()
}
