// Stand-in for the push messaging SDK (Firebase Cloud Messaging), which this build can't have:
// it hands out a device token, kept for the app's install, as the SDK would after registration.
// No message is ever delivered through it.
package push

import android.content.Context
import java.util.UUID

object PushTokenProvider {
    fun onToken(context: Context, listener: (String) -> Unit) {
        val prefs = context.getSharedPreferences("push_stand_in", Context.MODE_PRIVATE)
        val token = prefs.getString("token", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("token", it).apply() }
        listener(token)
    }
}
