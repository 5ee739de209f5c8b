package e

import androidx.activity.result.ActivityResultLauncher

/** The permission request launcher of activity-compose. */
typealias i_2 = ActivityResultLauncher<String>
