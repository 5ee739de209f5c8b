package ru.valrarel.app

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import app.di.AppContainer

/** Single activity that hosts the Compose UI. */
class MainActivity : ComponentActivity() {

    // Latest deep link URI together with the time it was delivered.
    val deepLinkState = mutableStateOf<Pair<Uri?, Long>>((null as Uri?) to 0L)

    lateinit var container: AppContainer

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads of intent return this link, not the launch
        // one.
        setIntent(intent)
        deepLinkState.value = Pair(intent.data, System.currentTimeMillis())
    }

    /** Launcher for `POST_NOTIFICATIONS` on Android 13+. */
    private val notificationPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { /* The result is not used. */ }

    /** Asks for the notification permission on Android 13+ if it hasn't been granted yet. */
    fun maybeRequestNotificationPermission() {
        // Below API 33, notifications need no runtime request.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) return
        val granted = ContextCompat.checkSelfPermission(
            this, Manifest.permission.POST_NOTIFICATIONS,
        ) == PackageManager.PERMISSION_GRANTED
        // The launcher's result is ignored, so a denial changes nothing here.
        if (!granted) notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // This must be set before setContent, whose lambda reads it.
        container = (application as ValraRelApp).container
        // The timestamp makes every delivery a new state value, even for the same URI.
        deepLinkState.value = intent?.data to System.currentTimeMillis()
        setContent {
            AppSurface(
                background = AppTokens.colors.colorBg,
                contentColor = AppTokens.colors.colorInk,
            ) {
                // This is null until the bootstrapper emits, so RootScreen must handle a missing
                // runtime.
                val resolvedRuntime by container.bootstrapper.runtime.collectAsState(initial = null)
                val deepLinkPair by deepLinkState
                // Only links with the valrarel scheme pass their query on. Other schemes, or no
                // URI, give null.
                RootScreen(
                    resolvedRuntime = resolvedRuntime,
                    deepLinkQuery = deepLinkPair.first?.takeIf { it.scheme == "valrarel" }?.query,
                    container = container,
                )
            }
        }
    }
}
