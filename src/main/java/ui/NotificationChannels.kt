package ui

import android.app.NotificationChannel
import android.app.NotificationManager

/** Creates (or updates the name and description of) one notification channel. */
fun createChannel(nm: NotificationManager, id: String, name: String, importance: Int, description: String) {
    nm.createNotificationChannel(NotificationChannel(id, name, importance).apply { this.description = description })
}
