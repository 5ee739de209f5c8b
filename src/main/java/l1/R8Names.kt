package l1

import androidx.compose.ui.layout.ContentScale

// The compose-ui layout names that the app's compiled-form Kotlin uses.

object i_2 {
    val a: ContentScale = ContentScale.Crop
}
