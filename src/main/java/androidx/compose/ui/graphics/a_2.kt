package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier

// The compose-ui-graphics modifier that the app's compiled-form Kotlin (app/nearby) calls.

object a_2 {
    fun a(modifier: Modifier, block: (GraphicsLayerScope) -> Unit): Modifier = modifier.graphicsLayer(block)
}
