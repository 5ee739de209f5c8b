package app.storage

import android.content.Context
import android.content.SharedPreferences

/** The app's own settings on the device (not the session: TokenStore keeps that). */
class AppPreferences(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
}
