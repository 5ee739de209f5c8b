package h

import androidx.activity.result.contract.ActivityResultContracts

// The activity-result contract that the app's compiled-form Kotlin names by R8 (MediaUtils).

/** The merged contracts of activity; kind 2 asks for one runtime permission. */
@Suppress("UNUSED_PARAMETER")
fun g_2(kind: Int) = ActivityResultContracts.RequestPermission()
